/*
 * Sends user feedback to the remote API as multipart form fields, with an optional file
 * attachment, and exposes the reply as LiveData. One shared instance, created on first use, owns
 * the ApiService. getFeedback picks the endpoint from whether a file part is present, queues the
 * call, and returns an empty LiveData. That LiveData later gets the success body, a decoded error
 * model, or null.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.models.FeedbackModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackRepository {
    private static FeedbackRepository instance;
    private ApiService apiService;

    private FeedbackRepository() {
        this.apiService = ApiConfig.createApiService();
    }

    public static FeedbackRepository getInstance() {
        if (instance == null) {
            instance = new FeedbackRepository();
        }
        return instance;
    }

    public MutableLiveData<FeedbackModel> getFeedback(String userToken, Map<String, RequestBody> map, MultipartBody.Part file) {
        MutableLiveData<FeedbackModel> liveData = new MutableLiveData<>();
        
        Call<FeedbackModel> loginModelCall;

        // A non-null file part uses submitFeedback with the attachment; null falls back to
        // submitSimpleFeedback, which sends only the text fields.
        if(file != null) {
            loginModelCall = apiService.submitFeedback(userToken,map,file);
        }else{
            loginModelCall = apiService.submitSimpleFeedback(userToken,map);
        }

        loginModelCall.enqueue(new Callback<FeedbackModel>() {
            @Override
            public void onResponse(Call<FeedbackModel> call, Response<FeedbackModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        FeedbackModel feedbackModel = new FeedbackModel();
                        // When a failed reply has no error body, observers receive nothing for
                        // this request.
                        if (response.errorBody() != null) {
                            feedbackModel = gsonObj.fromJson(response.errorBody().string(), FeedbackModel.class);
                            liveData.postValue(feedbackModel);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while reading or decoding the error body post null.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<FeedbackModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }
}
