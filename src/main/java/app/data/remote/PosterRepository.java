/*
 * Handles poster data from the remote API: a custom list built from a map of query values, a paged
 * template list, and a preview-generation request sent as multipart data with optional images. A
 * single shared instance, built on the first getInstance call, holds the ApiService that all three
 * methods use. Each method returns a fresh LiveData immediately. Later it posts the success body,
 * a model decoded from a non-2xx error body, or null after a network failure or an exception while
 * decoding.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.models.PosterFinalListModel;
import com.garmerel.cubit.models.PosterTemplateListModel;
import com.garmerel.cubit.models.PreviewGeneratePosterModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PosterRepository {
    private static PosterRepository instance;
    /**
     * Created once with the instance and reused by every request.
     */
    private ApiService apiService;

    private PosterRepository() {
        this.apiService = ApiConfig.createApiService();
    }

    public static PosterRepository getInstance() {
        if (instance == null) {
            instance = new PosterRepository();
        }
        return instance;
    }

    /**
     * The data map is passed unchanged to the custom list endpoint.
     */
    public MutableLiveData<PosterFinalListModel> getPosterFinalList(String userToken, Map<String, String> data) {
        MutableLiveData<PosterFinalListModel> liveData = new MutableLiveData<>();
        
        apiService.getPosterCustomList(userToken,data).enqueue(new Callback<PosterFinalListModel>() {
            @Override
            public void onResponse(Call<PosterFinalListModel> call, Response<PosterFinalListModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        PosterFinalListModel model = new PosterFinalListModel();
                        // A non-2xx reply with no error body posts nothing.
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), PosterFinalListModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<PosterFinalListModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }

    /**
     * Requests one page of templates for a type, feature type and filter.
     */
    public MutableLiveData<PosterTemplateListModel> getPosterTemplateList(int pageId, String userToken, String type, String featureType, String filter) {
        MutableLiveData<PosterTemplateListModel> liveData = new MutableLiveData<>();
        
        // The service's argument order is filter, token, type, feature type, page, which differs
        // from this method's; the page id moves from first to last.
        apiService.getPosterTemplates(filter, userToken, type, featureType, pageId).enqueue(new Callback<PosterTemplateListModel>() {
            @Override
            public void onResponse(Call<PosterTemplateListModel> call, Response<PosterTemplateListModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        PosterTemplateListModel model = new PosterTemplateListModel();
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), PosterTemplateListModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<PosterTemplateListModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }

    /**
     * images must not be null, because isEmpty is called on it before any request is made.
     */
    public MutableLiveData<PreviewGeneratePosterModel> getPreviewGeneratePoster(String userToken, Map<String, RequestBody> data, Map<String, RequestBody> fields, List<MultipartBody.Part> images) {
        MutableLiveData<PreviewGeneratePosterModel> liveData = new MutableLiveData<>();
        
        Call<PreviewGeneratePosterModel> previewGeneratePosterModelCall = null;
        // An empty list with zero parts sends generatePoster with only the data and fields maps;
        // one or more parts use generatePosterWithImages.
        if(images.isEmpty()) {
            previewGeneratePosterModelCall = apiService.generatePoster(userToken, data, fields);
        }else{
            previewGeneratePosterModelCall = apiService.generatePosterWithImages(userToken, data, fields,images);
        }
        previewGeneratePosterModelCall.enqueue(new Callback<PreviewGeneratePosterModel>() {
            @Override
            public void onResponse(Call<PreviewGeneratePosterModel> call, Response<PreviewGeneratePosterModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        PreviewGeneratePosterModel model = new PreviewGeneratePosterModel();
                        // A non-2xx reply with no error body posts nothing.
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), PreviewGeneratePosterModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from reading or decoding the error body post null.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<PreviewGeneratePosterModel> call, Throwable t) {
                // Null here also covers requests that could not be sent.
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }
}
