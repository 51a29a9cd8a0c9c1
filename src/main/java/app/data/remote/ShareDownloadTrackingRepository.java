/*
 * Sends a tracking request for one share id through the shared API service and exposes the reply
 * as LiveData. The single method builds a fresh LiveData and enqueues the request. Its callback
 * posts the success body, a model parsed from the error body, or null when the request fails or
 * parsing throws.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import com.garmerel.cubit.models.ShareDownloadTrackingModel;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareDownloadTrackingRepository {

    private static ShareDownloadTrackingRepository instance;
    private ApiService api;

    private ShareDownloadTrackingRepository() {
        api = ApiConfig.createApiService();
    }

    /**
     * Lazy singleton: the first call builds the instance and its API service, and later calls
     * return the same one.
     */
    public static ShareDownloadTrackingRepository getInstance() {
        if (instance == null) {
            instance = new ShareDownloadTrackingRepository();
        }
        return instance;
    }

    /**
     * shareId is passed to the API method separately from the multipart params. The returned
     * LiveData has no value until the callback runs.
     */
    public MutableLiveData<ShareDownloadTrackingModel> fetchShareDownloadTracking(String shareId, Map<String, RequestBody> params) {
        MutableLiveData<ShareDownloadTrackingModel> liveData = new MutableLiveData<>();

        api.trackShareDownload(shareId, params).enqueue(new Callback<ShareDownloadTrackingModel>() {
            @Override
            public void onResponse(Call<ShareDownloadTrackingModel> call, Response<ShareDownloadTrackingModel> response) {
                try {
                    Gson gson = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    } else {
                        ShareDownloadTrackingModel errorResponse = new ShareDownloadTrackingModel();
                        // When the error body is absent, no value is posted, so the LiveData stays
                        // empty for that call.
                        if (response.errorBody() != null) {
                            errorResponse = gson.fromJson(response.errorBody().string(), ShareDownloadTrackingModel.class);
                            liveData.postValue(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ShareDownloadTrackingModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });

        return liveData;
    }

}
