/*
 * Loads a paged, ordered list of doctors for a user from the remote API. A lazily created shared
 * instance holds one ApiService. getDoctorList queues the request and returns an empty LiveData.
 * That LiveData later receives the success body, a model decoded from the error body, or null when
 * the call fails or decoding throws.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.models.DoctorListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorRepository {
    private static DoctorRepository instance;
    private ApiService apiService;

    private DoctorRepository() {
        this.apiService = ApiConfig.createApiService();
    }

    public static DoctorRepository getInstance() {
        if (instance == null) {
            instance = new DoctorRepository();
        }
        return instance;
    }

    public MutableLiveData<DoctorListModel> getDoctorList(String userToken, String userId, int pageId, String pageSize, String orderBy) {
        MutableLiveData<DoctorListModel> liveData = new MutableLiveData<>();
        
        // All five values go to the service in the order received; the page size is sent as a
        // string and the page id as an int.
        apiService.getDoctorList(userToken,userId,pageId,pageSize,orderBy).enqueue(new Callback<DoctorListModel>() {
            @Override
            public void onResponse(Call<DoctorListModel> call, Response<DoctorListModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        DoctorListModel doctorListModel = new DoctorListModel();
                        // With no error body on a failed status, no value is posted.
                        if (response.errorBody() != null) {
                            doctorListModel = gsonObj.fromJson(response.errorBody().string(), DoctorListModel.class);
                            liveData.postValue(doctorListModel);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while reading or decoding the error body post null, the same as a
                    // transport failure.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<DoctorListModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }
}
