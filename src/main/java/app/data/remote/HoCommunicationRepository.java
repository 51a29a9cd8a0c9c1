/*
 * Fetches a paged list of posts and the detail of a single post from the remote API, exposing each
 * reply as LiveData. A lazily created shared instance owns one ApiService. Both methods queue
 * their request asynchronously and return the empty LiveData at once. Later they post the success
 * body, a model decoded from a non-2xx error body, or null on failure or a decoding exception.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.models.HoCommunicationDetailModel;
import com.garmerel.cubit.models.HoCommunicationModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HoCommunicationRepository {
    private static HoCommunicationRepository instance;
    private ApiService apiService;

    private HoCommunicationRepository() {
        this.apiService = ApiConfig.createApiService();
    }

    public static HoCommunicationRepository getInstance() {
        if (instance == null) {
            instance = new HoCommunicationRepository();
        }
        return instance;
    }

    /**
     * Loads one post by id; the token and id go to getPostDetail in the order received.
     */
    public MutableLiveData<HoCommunicationDetailModel> getHoCommunicationDetail(String token, String id) {
        MutableLiveData<HoCommunicationDetailModel> liveData = new MutableLiveData<>();
        
        apiService.getPostDetail(token,id).enqueue(new Callback<HoCommunicationDetailModel>() {
            @Override
            public void onResponse(Call<HoCommunicationDetailModel> call, Response<HoCommunicationDetailModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        HoCommunicationDetailModel model = new HoCommunicationDetailModel();
                        // Nothing is posted when a failed reply has no error body.
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), HoCommunicationDetailModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    // Read or decode errors post null, the same value a network failure produces.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<HoCommunicationDetailModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }

    /**
     * Loads one page of posts for a user.
     */
    public MutableLiveData<HoCommunicationModel> getHoCommunication(String token, String userId,int pageId) {
        MutableLiveData<HoCommunicationModel> liveData = new MutableLiveData<>();
        
        // The service expects user id, token, page id, so the first two arguments swap relative to
        // this method's parameters.
        apiService.getPostList(userId,token,pageId).enqueue(new Callback<HoCommunicationModel>() {
            @Override
            public void onResponse(Call<HoCommunicationModel> call, Response<HoCommunicationModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        HoCommunicationModel model = new HoCommunicationModel();
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), HoCommunicationModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    // Read or decode errors surface as null.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<HoCommunicationModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }
}
