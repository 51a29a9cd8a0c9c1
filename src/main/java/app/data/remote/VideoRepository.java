/*
 * Fetches three kinds of video lists from the shared API service: a final list driven by a query
 * map, and a master list and a template list driven by filter strings and a paging offset. Each
 * method creates its own LiveData, enqueues one request and returns immediately. The callback
 * later posts the response body on success, a model parsed from the error body on an HTTP error,
 * or null when the request fails or anything throws. The singleton holds one API service that all
 * three methods share.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import com.garmerel.cubit.models.VideoFinalListModel;
import com.garmerel.cubit.models.VideoMasterListModel;
import com.garmerel.cubit.models.VideoTemplateListModel;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoRepository {

    /**
     * Built on the first getInstance call; later calls return this same instance.
     */
    private static VideoRepository instance;
    private ApiService api;

    private VideoRepository() {
        api = ApiConfig.createApiService();
    }

    public static VideoRepository getInstance() {
        if (instance == null) {
            instance = new VideoRepository();
        }
        return instance;
    }

    /**
     * querys is handed to the API method as one map alongside the access token, so this code sends
     * its keys and values unchanged.
     */
    public MutableLiveData<VideoFinalListModel> fetchVideoFinalList(String accessToken, Map<String, String> querys) {
        MutableLiveData<VideoFinalListModel> liveData = new MutableLiveData<>();

        api.getVideoCustomList(accessToken, querys).enqueue(new Callback<VideoFinalListModel>() {
            @Override
            public void onResponse(Call<VideoFinalListModel> call, Response<VideoFinalListModel> response) {
                try {
                    Gson gson = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    } else {
                        VideoFinalListModel errorResponse = new VideoFinalListModel();
                        if (response.errorBody() != null) {
                            // Only a non-null error body yields a posted value; if it is absent,
                            // this LiveData gets no value at all.
                            errorResponse = gson.fromJson(response.errorBody().string(), VideoFinalListModel.class);
                            liveData.postValue(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<VideoFinalListModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });

        return liveData;
    }

    /**
     * Parameters are reordered for the API call: the access token goes first and offset last,
     * while callers pass category, language, recommended, token, offset here.
     */
    public MutableLiveData<VideoMasterListModel> fetchVideoMasterList(String category, String language, String recommended, String accessToken, int offset) {
        MutableLiveData<VideoMasterListModel> liveData = new MutableLiveData<>();

        api.getVideoMasterfiles(accessToken, category, language, recommended, offset).enqueue(new Callback<VideoMasterListModel>() {
            @Override
            public void onResponse(Call<VideoMasterListModel> call, Response<VideoMasterListModel> response) {
                try {
                    Gson gson = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    } else {
                        VideoMasterListModel errorResponse = new VideoMasterListModel();
                        if (response.errorBody() != null) {
                            // A parse failure here throws into the catch, so observers receive
                            // null rather than a partial model.
                            errorResponse = gson.fromJson(response.errorBody().string(), VideoMasterListModel.class);
                            liveData.postValue(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<VideoMasterListModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });

        return liveData;
    }

    /**
     * Same flow as the master list, with two extra filters, subcategory and tag, placed between
     * recommended and offset in the API call.
     */
    public MutableLiveData<VideoTemplateListModel> fetchVideoTemplateList(String category, String language, String recommended, String subcategory, String tag, String accessToken, int offset) {
        MutableLiveData<VideoTemplateListModel> liveData = new MutableLiveData<>();

        api.getVideoTemplates(accessToken, category, language, recommended, subcategory, tag, offset).enqueue(new Callback<VideoTemplateListModel>() {
            @Override
            public void onResponse(Call<VideoTemplateListModel> call, Response<VideoTemplateListModel> response) {
                try {
                    Gson gson = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    } else {
                        VideoTemplateListModel errorResponse = new VideoTemplateListModel();
                        if (response.errorBody() != null) {
                            // The error body is read as a string once; reading it again would find
                            // it already consumed.
                            errorResponse = gson.fromJson(response.errorBody().string(), VideoTemplateListModel.class);
                            liveData.postValue(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from reading or parsing the response is reduced to a null
                    // value.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<VideoTemplateListModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });

        return liveData;
    }

}
