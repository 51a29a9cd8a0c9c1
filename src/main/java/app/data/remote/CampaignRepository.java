/*
 * Fetches campaign details and a paged module list from the remote API, returning each as a
 * LiveData that an asynchronous Retrofit callback fills later. One shared instance, created on the
 * first getInstance call, owns the ApiService and passes it to ApiServiceHolder during
 * construction. Both methods follow the same result rule. A success posts the body, a non-2xx
 * reply posts a model decoded from the error body, and a network failure or decoding exception
 * posts null.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiConfig;
import app.network.ApiService;
import app.network.ApiServiceHolder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.models.CampaignModel;
import com.garmerel.cubit.models.ModuleListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampaignRepository {
    private static CampaignRepository instance;
    /**
     * Created once in the constructor; this same object is the one handed to ApiServiceHolder.
     */
    private ApiService apiService;

    /**
     * Runs only when getInstance first builds the shared instance, so the holder registration
     * below happens once, at that moment.
     */
    private CampaignRepository() {
        this.apiService = ApiConfig.createApiService();
        // Register the API service with the holder
        ApiServiceHolder.setApiService(apiService);
    }

    /**
     * Returns the shared instance, building it (and registering its service) on the first call.
     */
    public static CampaignRepository getInstance() {
        if (instance == null) {
            instance = new CampaignRepository();
        }
        return instance;
    }

    public MutableLiveData<CampaignModel> getCampaign(String userToken, String userId) {
        MutableLiveData<CampaignModel> liveData = new MutableLiveData<>();
        
        // The service method takes the user id before the token, the reverse of this method's
        // parameter order.
        apiService.getCampaignDetails(userId, userToken).enqueue(new Callback<CampaignModel>() {
            @Override
            public void onResponse(Call<CampaignModel> call, Response<CampaignModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        CampaignModel model = new CampaignModel();
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), CampaignModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<CampaignModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }

    /**
     * Requests one page of modules; the page number is passed through unchanged.
     */
    public MutableLiveData<ModuleListModel> getModuleList(int page, String token, String userId) {
        MutableLiveData<ModuleListModel> liveData = new MutableLiveData<>();
        
        // Arguments are reordered for the service: user id, token, then page.
        apiService.getModuleList(userId, token, page).enqueue(new Callback<ModuleListModel>() {
            @Override
            public void onResponse(Call<ModuleListModel> call, Response<ModuleListModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        ModuleListModel model = new ModuleListModel();
                        // A failed status with a null error body posts nothing.
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), ModuleListModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while reading or decoding the error body post null.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ModuleListModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }
}
