package app.data.remote;

import androidx.lifecycle.o;

import com.garmerel.cubit.models.SubmitModuleModel;

import app.network.ApiConfig;
import app.network.ApiService;

import e.b.c.f_2;
import e.b.c.g_2;

import i.e0;
import i.z;

import java.util.HashMap;
import java.util.List;

import k.b;
import k.d_2;
import k.r;

/**
 * One shared instance per process, built on first use without synchronization.
 */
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
     * The files list must not be null, since isEmpty is called on it before any request is made.
     */
    public o<SubmitModuleModel> submitModule(String moduleId, HashMap<String, e0> headers, HashMap<String, e0> fields, List<z.c_2> files) {
        o<SubmitModuleModel> liveData = new o<>();

        // Multipart request with file parts only when there are files to send
        b<SubmitModuleModel> call = !files.isEmpty() ? api.submitCustomRequestWithImages(moduleId, headers, fields, files) : api.submitCustomRequest(moduleId, headers, fields);
        call.R(new d_2<SubmitModuleModel>() {
            @Override
            public void a(b<SubmitModuleModel> call, r<SubmitModuleModel> response) {
                try {
                    f_2 gson = new g_2().b();
                    if (response.e()) {
                        liveData.j(response.a());
                    } else {
                        SubmitModuleModel errorResponse = new SubmitModuleModel();
                        // A failed response without an error body leaves the holder unset.
                        if (response.d() != null) {
                            // The error body is decoded as the success model, so a value posted
                            // here does not mean the call worked.
                            errorResponse = gson.h(response.d().h(), SubmitModuleModel.class);
                            liveData.j(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, including a bad error body, posts
                    // null.
                    liveData.j(null);
                }
            }

            @Override
            public void b(b<SubmitModuleModel> call, Throwable t) {
                liveData.j(null);
            }
        });

        return liveData;
    }

}
