package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.PosterFinalListModel;
import com.garmerel.cubit.models.PosterTemplateListModel;
import com.garmerel.cubit.models.PreviewGeneratePosterModel;

import i.e0;
import i.z;

import java.util.LinkedHashMap;
import java.util.List;

import app.data.remote.PosterRepository;

/**
 * Three poster holders share one repository field that is fetched lazily.
 */
public class PosterViewModel extends u {

    private PosterRepository repository;
    private o<PosterTemplateListModel> posterTemplate;
    private o<PreviewGeneratePosterModel> previewPoster;
    private o<PosterFinalListModel> posterFinal;

    /**
     * Each call creates a new request and replaces the stored holder.
     */
    public o<PosterTemplateListModel> loadPosterTemplateList(int offset, String category, String language, String isRecommended, String accessKeys) {
        if (posterTemplate == null) {
            this.repository = PosterRepository.getInstance();
        }
        return posterTemplate = repository.getPosterTemplateList(offset, category, language, isRecommended, accessKeys);
    }

    /**
     * The builder fields, registrations and images are passed through in the same order they
     * arrive.
     */
    public o<PreviewGeneratePosterModel> generatePreview(String token, LinkedHashMap<String, e0> posterBuilder, LinkedHashMap<String, e0> registrations, List<z.c_2> images) {
        if (previewPoster == null) {
            this.repository = PosterRepository.getInstance();
        }
        return previewPoster = repository.getPreviewGeneratePoster(token, posterBuilder, registrations, images);
    }

    /**
     * The headers map goes to the repository as its second argument.
     */
    public o<PosterFinalListModel> loadPosterFinalList(String token, LinkedHashMap<String, String> headers) {
        if (posterFinal == null) {
            this.repository = PosterRepository.getInstance();
        }
        return posterFinal = repository.getPosterFinalList(token, headers);
    }

}
