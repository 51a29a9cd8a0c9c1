/*
 * Sends a logout request carrying the user token to the remote API and reports the outcome through
 * LiveData. A lazily created shared instance owns the ApiService. getLogout queues the call and
 * returns an empty LiveData. That LiveData later receives the success body, a model decoded from
 * the error body, or null on failure or a decoding exception.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.models.LogoutModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutRepository {
    private static LogoutRepository instance;
    private ApiService apiService;

    private LogoutRepository() {
        this.apiService = ApiConfig.createApiService();
    }

    public static LogoutRepository getInstance() {
        if (instance == null) {
            instance = new LogoutRepository();
        }
        return instance;
    }

    public MutableLiveData<LogoutModel> getLogout(String userToken) {
        MutableLiveData<LogoutModel> liveData = new MutableLiveData<>();

        apiService.logout(userToken).enqueue(new Callback<LogoutModel>() {
            @Override
            public void onResponse(Call<LogoutModel> call, Response<LogoutModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        LogoutModel loginModel = new LogoutModel();
                        // If the failed reply carries no error body, no value is posted.
                        if (response.errorBody() != null) {
                            loginModel = gsonObj.fromJson(response.errorBody().string(), LogoutModel.class);
                            liveData.postValue(loginModel);
                        }
                    }
                } catch (Exception e) {
                    // Reading or decoding errors post null.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<LogoutModel> call, Throwable t) {
                // Transport failures post null.
                liveData.postValue(null);
            }
        });

        return liveData;
    }
}
