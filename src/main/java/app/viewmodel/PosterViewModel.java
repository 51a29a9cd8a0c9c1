/*
 * Handles posters through one repository in three ways: a paged template list, a preview built
 * from builder fields, registration fields and image parts, and a final list fetched with a string
 * map. Each method looks up the repository while its own field is null, so any of them can be
 * called first.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.PosterFinalListModel;
import com.garmerel.cubit.models.PosterTemplateListModel;
import com.garmerel.cubit.models.PreviewGeneratePosterModel;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.Map;
import java.util.List;

import app.data.remote.PosterRepository;

public class PosterViewModel extends ViewModel {

    private PosterRepository repository;
    private MutableLiveData<PosterTemplateListModel> posterTemplate;
    private MutableLiveData<PreviewGeneratePosterModel> previewPoster;
    private MutableLiveData<PosterFinalListModel> posterFinal;

    /**
     * Arguments go to the repository in the same order, offset first.
     */
    public MutableLiveData<PosterTemplateListModel> loadPosterTemplateList(int offset, String category, String language, String isRecommended, String accessKeys) {
        if (posterTemplate == null) {
            this.repository = PosterRepository.getInstance();
        }
        return posterTemplate = repository.getPosterTemplateList(offset, category, language, isRecommended, accessKeys);
    }

    /**
     * Two separate part maps and an image list are forwarded unchanged; the returned LiveData is
     * new for each preview request.
     */
    public MutableLiveData<PreviewGeneratePosterModel> generatePreview(String token, Map<String, RequestBody> posterBuilder, Map<String, RequestBody> registrations, List<MultipartBody.Part> images) {
        if (previewPoster == null) {
            this.repository = PosterRepository.getInstance();
        }
        return previewPoster = repository.getPreviewGeneratePoster(token, posterBuilder, registrations, images);
    }

    /**
     * headers travels with the token as given.
     */
    public MutableLiveData<PosterFinalListModel> getPosterList(String token, Map<String, String> headers) {
        if (posterFinal == null) {
            this.repository = PosterRepository.getInstance();
        }
        return posterFinal = repository.getPosterFinalList(token, headers);
    }

}
