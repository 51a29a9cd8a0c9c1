package app.data.remote;

import androidx.lifecycle.o;

import com.garmerel.cubit.models.RefreshTokenModel;

import app.network.ApiConfig;
import app.network.ApiService;

import e.b.c.f_2;
import e.b.c.g_2;

import i.e0;

import java.util.HashMap;

import k.b;
import k.d_2;
import k.r;

/**
 * Holds one shared instance, created lazily without locking, so the first calls should come from
 * one thread.
 */
public class RefreshTokenRepository {

    private static RefreshTokenRepository instance;
    private ApiService api;

    private RefreshTokenRepository() {
        api = ApiConfig.createApiService();
    }

    public static RefreshTokenRepository getInstance() {
        if (instance == null) {
            instance = new RefreshTokenRepository();
        }
        return instance;
    }

    public o<RefreshTokenModel> fetchRefreshToken(HashMap<String, e0> params) {
        o<RefreshTokenModel> liveData = new o<>();

        // The returned holder starts empty and is filled later from the request callback, so
        // callers must observe it rather than read it at once.
        api.refreshToken(params).R(new d_2<RefreshTokenModel>() {
            @Override
            public void a(b<RefreshTokenModel> call, r<RefreshTokenModel> response) {
                try {
                    f_2 gson = new g_2().b();
                    // An unsuccessful response with a null error body sets no value, so observers
                    // then see nothing for this call.
                    if (response.e()) {
                        liveData.j(response.a());
                    } else {
                        RefreshTokenModel errorResponse = new RefreshTokenModel();
                        if (response.d() != null) {
                            errorResponse = gson.h(response.d().h(), RefreshTokenModel.class);
                            liveData.j(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    // A malformed error body lands here, and observers get null just as for a
                    // network failure.
                    liveData.j(null);
                }
            }

            @Override
            public void b(b<RefreshTokenModel> call, Throwable t) {
                liveData.j(null);
            }
        });

        return liveData;
    }

}
