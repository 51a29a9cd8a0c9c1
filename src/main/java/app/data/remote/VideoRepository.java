package app.data.remote;

import androidx.lifecycle.o;

import com.garmerel.cubit.models.VideoFinalListModel;
import com.garmerel.cubit.models.VideoMasterListModel;
import com.garmerel.cubit.models.VideoTemplateListModel;

import app.network.ApiConfig;
import app.network.ApiService;

import e.b.c.f_2;
import e.b.c.g_2;

import java.util.LinkedHashMap;

import k.b;
import k.d_2;
import k.r;

/**
 * Single shared instance for the three video list calls, created lazily and unsynchronized.
 */
public class VideoRepository {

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
     * The query map is passed to the service unchanged; an insertion-ordered map keeps its entries
     * in the order the caller added them.
     */
    public o<VideoFinalListModel> fetchVideoFinalList(String accessToken, LinkedHashMap<String, String> querys) {
        o<VideoFinalListModel> liveData = new o<>();

        api.getVideoCustomList(accessToken, querys).R(new d_2<VideoFinalListModel>() {
            @Override
            public void a(b<VideoFinalListModel> call, r<VideoFinalListModel> response) {
                try {
                    f_2 gson = new g_2().b();
                    if (response.e()) {
                        liveData.j(response.a());
                    } else {
                        VideoFinalListModel errorResponse = new VideoFinalListModel();
                        if (response.d() != null) {
                            // Error bodies are parsed as the list model itself, so observers get a
                            // model for both success and failure.
                            errorResponse = gson.h(response.d().h(), VideoFinalListModel.class);
                            liveData.j(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    // Null is posted for parse errors as well as transport failures.
                    liveData.j(null);
                }
            }

            @Override
            public void b(b<VideoFinalListModel> call, Throwable t) {
                liveData.j(null);
            }
        });

        return liveData;
    }

    /**
     * The argument order here differs from the service call, which takes the token first and the
     * offset last.
     */
    public o<VideoMasterListModel> fetchVideoMasterList(String category, String language, String recommended, String accessToken, int offset) {
        o<VideoMasterListModel> liveData = new o<>();

        api.getVideoMasterfiles(accessToken, category, language, recommended, offset).R(new d_2<VideoMasterListModel>() {
            @Override
            public void a(b<VideoMasterListModel> call, r<VideoMasterListModel> response) {
                try {
                    f_2 gson = new g_2().b();
                    if (response.e()) {
                        liveData.j(response.a());
                    } else {
                        VideoMasterListModel errorResponse = new VideoMasterListModel();
                        if (response.d() != null) {
                            // Without an error body no value is posted for this request.
                            errorResponse = gson.h(response.d().h(), VideoMasterListModel.class);
                            liveData.j(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    liveData.j(null);
                }
            }

            @Override
            public void b(b<VideoMasterListModel> call, Throwable t) {
                liveData.j(null);
            }
        });

        return liveData;
    }

    /**
     * Seven positional strings are easy to swap, and the service call reorders them with the token
     * first.
     */
    public o<VideoTemplateListModel> fetchVideoTemplateList(String category, String language, String recommended, String subcategory, String tag, String accessToken, int offset) {
        o<VideoTemplateListModel> liveData = new o<>();

        api.getVideoTemplates(accessToken, category, language, recommended, subcategory, tag, offset).R(new d_2<VideoTemplateListModel>() {
            @Override
            public void a(b<VideoTemplateListModel> call, r<VideoTemplateListModel> response) {
                try {
                    f_2 gson = new g_2().b();
                    if (response.e()) {
                        liveData.j(response.a());
                    } else {
                        VideoTemplateListModel errorResponse = new VideoTemplateListModel();
                        if (response.d() != null) {
                            // A failed response with an error body is parsed into the template
                            // list model and posted as a normal value.
                            errorResponse = gson.h(response.d().h(), VideoTemplateListModel.class);
                            liveData.j(errorResponse);
                        }
                    }
                } catch (Exception e) {
                    liveData.j(null);
                }
            }

            @Override
            public void b(b<VideoTemplateListModel> call, Throwable t) {
                liveData.j(null);
            }
        });

        return liveData;
    }

}
