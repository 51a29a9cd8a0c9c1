/*
 * Performs a login request to the remote API with multipart form values and delivers the server
 * reply as LiveData. The shared instance, created on the first getInstance call, owns one
 * ApiService. getLogin chooses between two login endpoints depending on whether a device id part
 * is supplied. It then queues the call and returns an empty LiveData, which later holds the
 * success body, a model decoded from the error body, or null.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.models.LoginModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRepository {
    private static LoginRepository instance;
    private ApiService apiService;

    private LoginRepository() {
        this.apiService = ApiConfig.createApiService();
    }

    public static LoginRepository getInstance() {
        if (instance == null) {
            instance = new LoginRepository();
        }
        return instance;
    }

    public MutableLiveData<LoginModel> getLogin(RequestBody email,RequestBody password,RequestBody device_type,RequestBody device_id,RequestBody fcm_token,RequestBody app_version,RequestBody os_version,RequestBody lang_code) {
        MutableLiveData<LoginModel> liveData = new MutableLiveData<>();
        Call<LoginModel> loginModelCall = null;
        // A null device_id selects loginWithoutDeviceId, which omits that part; any non-null part
        // goes through login with the id included.
        if(device_id == null) {
            loginModelCall = apiService.loginWithoutDeviceId(email,password,device_type,fcm_token, app_version,os_version,lang_code);
        }else{
            loginModelCall = apiService.login(email, password, device_type,device_id,fcm_token, app_version,os_version,lang_code);
        }
        
        loginModelCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        LoginModel loginModel = new LoginModel();
                        // A failed status with an error body still reaches observers as a decoded
                        // LoginModel; without an error body, nothing is posted.
                        if (response.errorBody() != null) {
                            loginModel = gsonObj.fromJson(response.errorBody().string(), LoginModel.class);
                            liveData.postValue(loginModel);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while reading or decoding the error body post null.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // Transport failures post null, so observers must treat null separately from a
                // decoded error model.
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }
}
