/*
 * Submits a module's form data, with optional file parts, through the shared API service and
 * exposes the server's reply as LiveData. submitModule picks one of two endpoints depending on
 * whether files were given, then enqueues the call. The callback posts the success body, a model
 * parsed from the error body, or null on failure or exception.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import com.garmerel.cubit.models.SubmitModuleModel;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.Map;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitModuleRepository {

    private static SubmitModuleRepository instance;
    private ApiService api;

    private SubmitModuleRepository() {
        api = ApiConfig.createApiService();
    }

    public static SubmitModuleRepository getInstance() {
        if (instance == null) {
            instance = new SubmitModuleRepository();
        }
        return instance;
    }

    /**
     * files must not be null, since isEmpty is called on it; pass an empty list to send only the
     * header and field maps.
     */
    public MutableLiveData<SubmitModuleModel> submitModule(String moduleId, Map<String, RequestBody> headers, Map<String, RequestBody> fields, List<MultipartBody.Part> files) {
        MutableLiveData<SubmitModuleModel> liveData = new MutableLiveData<>();

        // Multipart request with file parts only when there are files to send
        Call<SubmitModuleModel> call = !files.isEmpty() ? api.submitCustomRequestWithImages(moduleId, headers, fields, files) : api.submitCustomRequest(moduleId, headers, fields);
        // Enqueue returns at once, so the LiveData below is returned before either callback has
        // run.
        call.enqueue(new Callback<SubmitModuleModel>() {
            @Override
            public void onResponse(Call<SubmitModuleModel> call, Response<SubmitModuleModel> response) {
                try {
                    Gson gson = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    } else {
                        SubmitModuleModel errorResponse = new SubmitModuleModel();
                        if (response.errorBody() != null) {
                            // The error body can be consumed only once. A shape that does not
                            // match the model throws and ends in the catch, which posts null.
                            errorResponse = gson.fromJson(response.errorBody().string(), SubmitModuleModel.class);
                            liveData.postValue(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<SubmitModuleModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });

        return liveData;
    }

}
