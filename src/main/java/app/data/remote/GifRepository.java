/*
 * Retrieves three GIF-related lists from the remote API: a custom list built from a map of query
 * values, a paged master list, and a paged, filtered template list. A single shared instance,
 * built on the first getInstance call, holds the ApiService that all three methods use. Each
 * method returns a fresh LiveData right away and fills it from the Retrofit callback. The value
 * posted is the success body, a model decoded from a non-2xx error body, or null after a transport
 * failure or a decoding exception.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.models.GifFinalListModel;
import com.garmerel.cubit.models.GifMasterListModel;
import com.garmerel.cubit.models.GifTemplateListModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GifRepository {
    private static GifRepository instance;
    /**
     * Created once with the instance and shared by every request.
     */
    private ApiService apiService;

    private GifRepository() {
        this.apiService = ApiConfig.createApiService();
    }

    public static GifRepository getInstance() {
        if (instance == null) {
            instance = new GifRepository();
        }
        return instance;
    }

    /**
     * The data map is forwarded unchanged to the custom list endpoint.
     */
    public MutableLiveData<GifFinalListModel> getGifFinalList(String userToken, Map<String, String> data) {
        MutableLiveData<GifFinalListModel> liveData = new MutableLiveData<>();
        
        apiService.getGifCustomList(userToken,data).enqueue(new Callback<GifFinalListModel>() {
            @Override
            public void onResponse(Call<GifFinalListModel> call, Response<GifFinalListModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        GifFinalListModel model = new GifFinalListModel();
                        // A non-2xx reply without an error body leaves the LiveData without a
                        // value.
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), GifFinalListModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    // Decoding or reading errors become null.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<GifFinalListModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }

    /**
     * Requests one page of master files for the given type and info type.
     */
    public MutableLiveData<GifMasterListModel> getGifMasterList(String userToken, String type, String infoType, String userId, int pageId) {
        MutableLiveData<GifMasterListModel> liveData = new MutableLiveData<>();
        
        // The service takes the user id first and the token second, then type, info type and page,
        // unlike this method's parameter order.
        apiService.getGifMasterfiles(userId,userToken,type,infoType,pageId).enqueue(new Callback<GifMasterListModel>() {
            @Override
            public void onResponse(Call<GifMasterListModel> call, Response<GifMasterListModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        GifMasterListModel model = new GifMasterListModel();
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), GifMasterListModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<GifMasterListModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }

    /**
     * Requests one page of templates narrowed by type, category, language and filter.
     */
    public MutableLiveData<GifTemplateListModel> getGifTemplateList(String userToken, String type, String category, String language, String filter, String userId, int pageId) {
        MutableLiveData<GifTemplateListModel> liveData = new MutableLiveData<>();
        
        // Again the user id comes before the token; the remaining values keep their order, with
        // the page id last.
        apiService.getGifTemplates(userId,userToken,type,category,language,filter,pageId).enqueue(new Callback<GifTemplateListModel>() {
            @Override
            public void onResponse(Call<GifTemplateListModel> call, Response<GifTemplateListModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        GifTemplateListModel model = new GifTemplateListModel();
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), GifTemplateListModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading or decoding is posted as null.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<GifTemplateListModel> call, Throwable t) {
                // A transport failure also posts null.
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }
}
