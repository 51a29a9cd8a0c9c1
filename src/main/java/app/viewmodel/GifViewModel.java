package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.GifFinalListModel;
import com.garmerel.cubit.models.GifMasterListModel;
import com.garmerel.cubit.models.GifTemplateListModel;

import java.util.LinkedHashMap;

import app.data.remote.GifRepository;

public class GifViewModel extends u {

    private GifRepository repository;
    private o<GifMasterListModel> masterList;
    private o<GifTemplateListModel> templateList;
    private o<GifFinalListModel> finalList;

    /**
     * Each loader checks its own holder before fetching the shared repository, and every call
     * replaces that holder with a new one.
     */
    public o<GifMasterListModel> loadMasterList(int offset, String category, String language, String isRecommended, String accessKeys) {
        if (masterList == null) {
            this.repository = GifRepository.getInstance();
        }
        // The offset moves from the first parameter here to the last one in the repository call.
        return masterList = repository.getGifMasterList(category, language, isRecommended, accessKeys, offset);
    }

    public o<GifTemplateListModel> loadTemplateList(String category, String language, String isRecommended, String subCategory, String tags, String token, int offset) {
        if (templateList == null) {
            this.repository = GifRepository.getInstance();
        }
        // The parameters go through in the same order they are received.
        return templateList = repository.getGifTemplateList(category, language, isRecommended, subCategory, tags, token, offset);
    }

    /**
     * Despite its name, the headers map is passed in the repository call's second argument.
     */
    public o<GifFinalListModel> loadFinalList(String token, LinkedHashMap<String, String> headers) {
        if (finalList == null) {
            this.repository = GifRepository.getInstance();
        }
        return finalList = repository.getGifFinalList(token, headers);
    }

}
