/*
 * Sends a token-refresh request through the shared API service and reports the outcome as
 * LiveData. The call is enqueued, so the returned LiveData starts empty. It later receives the
 * body on success, a model parsed from the error body on an HTTP error, or null on a network
 * failure or a thrown exception.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import com.garmerel.cubit.models.RefreshTokenModel;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefreshTokenRepository {

    /**
     * Created on the first getInstance call and reused afterward.
     */
    private static RefreshTokenRepository instance;
    private ApiService api;

    private RefreshTokenRepository() {
        api = ApiConfig.createApiService();
    }

    public static RefreshTokenRepository getInstance() {
        if (instance == null) {
            instance = new RefreshTokenRepository();
        }
        return instance;
    }

    /**
     * Each call starts a new request and returns its own LiveData, so observers of an earlier call
     * never see later results.
     */
    public MutableLiveData<RefreshTokenModel> fetchRefreshToken(Map<String, RequestBody> params) {
        MutableLiveData<RefreshTokenModel> liveData = new MutableLiveData<>();

        api.refreshToken(params).enqueue(new Callback<RefreshTokenModel>() {
            @Override
            public void onResponse(Call<RefreshTokenModel> call, Response<RefreshTokenModel> response) {
                try {
                    Gson gson = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    } else {
                        RefreshTokenModel errorResponse = new RefreshTokenModel();
                        if (response.errorBody() != null) {
                            // A body that is not valid JSON for this model throws into the catch,
                            // which posts null instead.
                            errorResponse = gson.fromJson(response.errorBody().string(), RefreshTokenModel.class);
                            liveData.postValue(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<RefreshTokenModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });

        return liveData;
    }

}
