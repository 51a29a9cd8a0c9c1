package app.data.remote;

import androidx.lifecycle.o;

import com.garmerel.cubit.models.ShareDownloadTrackingModel;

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
 * Lazily created shared instance; the check-then-create is not synchronized.
 */
public class ShareDownloadTrackingRepository {

    private static ShareDownloadTrackingRepository instance;
    private ApiService api;

    private ShareDownloadTrackingRepository() {
        api = ApiConfig.createApiService();
    }

    public static ShareDownloadTrackingRepository getInstance() {
        if (instance == null) {
            instance = new ShareDownloadTrackingRepository();
        }
        return instance;
    }

    public o<ShareDownloadTrackingModel> fetchShareDownloadTracking(String shareId, HashMap<String, e0> params) {
        o<ShareDownloadTrackingModel> liveData = new o<>();

        // The share id is passed to the service call as given; the result arrives later through
        // the callback.
        api.trackShareDownload(shareId, params).R(new d_2<ShareDownloadTrackingModel>() {
            @Override
            public void a(b<ShareDownloadTrackingModel> call, r<ShareDownloadTrackingModel> response) {
                try {
                    f_2 gson = new g_2().b();
                    if (response.e()) {
                        liveData.j(response.a());
                    } else {
                        ShareDownloadTrackingModel errorResponse = new ShareDownloadTrackingModel();
                        // With no error body nothing is posted, so an observer cannot tell this
                        // case from a request still in flight.
                        if (response.d() != null) {
                            // The error body is parsed into the same model type as a success, so
                            // callers check the model's own fields to tell the two apart.
                            errorResponse = gson.h(response.d().h(), ShareDownloadTrackingModel.class);
                            liveData.j(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures and network failures both post null.
                    liveData.j(null);
                }
            }

            @Override
            public void b(b<ShareDownloadTrackingModel> call, Throwable t) {
                liveData.j(null);
            }
        });

        return liveData;
    }

}
