/*
 * Submits multipart form data to create or update a doctor record and reports the server reply
 * through LiveData. The shared instance, built on first use, owns one ApiService. getDynamicForm
 * calls createDoctor with text and file parts. getDynamicFormWithParams picks between two update
 * calls according to whether the file list is empty. Both return a new, empty LiveData immediately
 * and later post the success body, a model decoded from the error body, or null.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.models.DynamicFormModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicFormRepository {
    private static DynamicFormRepository instance;
    private ApiService apiService;

    private DynamicFormRepository() {
        this.apiService = ApiConfig.createApiService();
    }

    public static DynamicFormRepository getInstance() {
        if (instance == null) {
            instance = new DynamicFormRepository();
        }
        return instance;
    }

    /**
     * Passes the text-part map and the file parts straight to createDoctor, whether or not the
     * list is empty.
     */
    public MutableLiveData<DynamicFormModel> getDynamicForm(String token, Map<String, RequestBody> map, List<MultipartBody.Part> files) {
        MutableLiveData<DynamicFormModel> liveData = new MutableLiveData<>();
        
        apiService.createDoctor(token, map, files).enqueue(new Callback<DynamicFormModel>() {
            @Override
            public void onResponse(Call<DynamicFormModel> call, Response<DynamicFormModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        DynamicFormModel loginModel = new DynamicFormModel();
                        if (response.errorBody() != null) {
                            loginModel = gsonObj.fromJson(response.errorBody().string(), DynamicFormModel.class);
                            liveData.postValue(loginModel);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<DynamicFormModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }

    /**
     * files must not be null, since isEmpty is called on it directly.
     */
    public MutableLiveData<DynamicFormModel> getDynamicFormWithParams(String doctor_id, String token, Map<String, RequestBody> map, List<MultipartBody.Part> files) {
        MutableLiveData<DynamicFormModel> liveData = new MutableLiveData<>();
        
        Call<DynamicFormModel> tut = null;

        // A non-empty list selects updateDoctorWithFiles; an empty list with zero parts selects
        // updateDoctor, which sends only the id and the text parts.
        if(!files.isEmpty())
            tut = apiService.updateDoctorWithFiles(token,doctor_id,map,files);
        else
            tut = apiService.updateDoctor(token, doctor_id, map);

        tut.enqueue(new Callback<DynamicFormModel>() {
            @Override
            public void onResponse(Call<DynamicFormModel> call, Response<DynamicFormModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        DynamicFormModel loginModel = new DynamicFormModel();
                        // A failed status with no error body posts nothing.
                        if (response.errorBody() != null) {
                            loginModel = gsonObj.fromJson(response.errorBody().string(), DynamicFormModel.class);
                            liveData.postValue(loginModel);
                        }
                    }
                } catch (Exception e) {
                    // Reading or decoding problems post null.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<DynamicFormModel> call, Throwable t) {
                // Transport failures post null as well.
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }
}
