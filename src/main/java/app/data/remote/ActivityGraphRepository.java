/*
 * Fetches three kinds of activity graph data (module, personal and team) from the remote API and
 * hands each result back through a LiveData. A single shared instance, built on first use, holds
 * one ApiService made by ApiConfig. Each fetch method creates its own MutableLiveData, queues the
 * call asynchronously and returns the still-empty holder at once. The callback later posts one of
 * three things: the parsed success body, a model parsed from the error body, or null when the call
 * fails or parsing throws.
 */
package app.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiConfig;
import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.models.ModuleGraphModel;
import com.garmerel.cubit.models.MyActivityGraphModel;
import com.garmerel.cubit.models.TeamActivityGraphModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityGraphRepository {
    /**
     * Lazily created shared instance; stays null until the first getInstance call and is reused
     * after that.
     */
    private static ActivityGraphRepository instance;
    /**
     * Service proxy built once in the constructor and used by every request method in this class.
     */
    private ApiService apiService;

    private ActivityGraphRepository() {
        this.apiService = ApiConfig.createApiService();
    }

    /**
     * Returns the shared instance, constructing it (and its ApiService) the first time it is
     * called.
     */
    public static ActivityGraphRepository getInstance() {
        if (instance == null) {
            instance = new ActivityGraphRepository();
        }
        return instance;
    }

    /**
     * Requests module graph data, passing the token and the map of query values through unchanged;
     * observers get a value only after the callback posts it.
     */
    public MutableLiveData<ModuleGraphModel> getModuleGraph(String userToken, Map<String, String> list) {
        MutableLiveData<ModuleGraphModel> liveData = new MutableLiveData<>();
        
        // enqueue runs the request asynchronously, so this method returns before any response
        // arrives.
        apiService.getModuleActivityGraph(userToken,list).enqueue(new Callback<ModuleGraphModel>() {
            @Override
            public void onResponse(Call<ModuleGraphModel> call, Response<ModuleGraphModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    // A 2xx status posts the decoded body; any other status falls to the error
                    // branch.
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        ModuleGraphModel model = new ModuleGraphModel();
                        // The error body is read fully and decoded into the same model type, so a
                        // non-2xx reply with a JSON body reaches observers as a model rather than
                        // null; when errorBody() is null, no value is posted for this call.
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), ModuleGraphModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading or decoding is reported as null, the same
                    // signal onFailure uses.
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<ModuleGraphModel> call, Throwable t) {
                // A transport error, or a request that could not be sent, posts null.
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }

    /**
     * Same flow as getModuleGraph, for the personal activity graph endpoint.
     */
    public MutableLiveData<MyActivityGraphModel> getMyActivityGraph(String userToken, Map<String, String> list) {
        MutableLiveData<MyActivityGraphModel> liveData = new MutableLiveData<>();
        
        apiService.getMyActivityGraph(userToken,list).enqueue(new Callback<MyActivityGraphModel>() {
            @Override
            public void onResponse(Call<MyActivityGraphModel> call, Response<MyActivityGraphModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        MyActivityGraphModel model = new MyActivityGraphModel();
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), MyActivityGraphModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<MyActivityGraphModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }

    /**
     * Same flow again, for the team endpoint; a posted null means failure, while a non-null value
     * may be a decoded error body.
     */
    public MutableLiveData<TeamActivityGraphModel> getTeamActivityGraph(String userToken, Map<String, String> list) {
        MutableLiveData<TeamActivityGraphModel> liveData = new MutableLiveData<>();
        
        apiService.getTeamActivityGraph(userToken,list).enqueue(new Callback<TeamActivityGraphModel>() {
            @Override
            public void onResponse(Call<TeamActivityGraphModel> call, Response<TeamActivityGraphModel> response) {
                try {
                    Gson gsonObj = new GsonBuilder().create();
                    if (response.isSuccessful()) {
                        liveData.postValue(response.body());
                    }else  {
                        TeamActivityGraphModel model = new TeamActivityGraphModel();
                        if (response.errorBody() != null) {
                            model = gsonObj.fromJson(response.errorBody().string(), TeamActivityGraphModel.class);
                            liveData.postValue(model);
                        }
                    }
                } catch (Exception e) {
                    liveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<TeamActivityGraphModel> call, Throwable t) {
                liveData.postValue(null);
            }
        });
        
        return liveData;
    }
}
