/*
 * Looks up app version settings for a device type through the remote API, using a lazily created
 * shared instance that owns one ApiService. getAppVersion returns a fresh, initially empty
 * LiveData and fills it asynchronously with the success body, a model decoded from the error body,
 * or null on failure or a decoding exception.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.models.AppVersionModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppVersionRepository {
    private static AppVersionRepository instance;
    private ApiService apiService;

    private AppVersionRepository() {
        this.apiService = ApiConfig.createApiService();
    }

    public static AppVersionRepository getInstance() {
        if (instance == null) {
            instance = new AppVersionRepository();
        }
        return instance;
    }

    /**
     * No user token is sent; the settings endpoint receives only the device type.
     */
    public MutableLiveData<AppVersionModel> getAppVersion(String deviceType) {
        MutableLiveData<AppVersionModel> liveData = new MutableLiveData<>();
        
        apiService.getAppSettings(deviceType).enqueue(new Callback<AppVersionModel>() {
            @Override
            public void onResponse(Call<AppVersionModel> call, Response<AppVersionModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        AppVersionModel model = new AppVersionModel();
                        // A non-2xx reply without an error body posts nothing, leaving the
                        // LiveData without a value.
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), AppVersionModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    // Reading or decoding failures become null, matching what onFailure posts.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<AppVersionModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }
}
