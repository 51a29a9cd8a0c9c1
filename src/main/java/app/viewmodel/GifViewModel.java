/*
 * Loads GIF master, template and final lists through one GIF repository, keeping the latest
 * LiveData of each list in its own field. Whichever method runs first looks up the repository, so
 * the three may be called in any order.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.GifFinalListModel;
import com.garmerel.cubit.models.GifMasterListModel;
import com.garmerel.cubit.models.GifTemplateListModel;

import java.util.Map;

import app.data.remote.GifRepository;

public class GifViewModel extends ViewModel {

    private GifRepository repository;
    private MutableLiveData<GifMasterListModel> masterList;
    private MutableLiveData<GifTemplateListModel> templateList;
    private MutableLiveData<GifFinalListModel> finalList;

    /**
     * offset comes first here but last in the repository call, after the access keys.
     */
    public MutableLiveData<GifMasterListModel> loadMasterList(int offset, String category, String language, String isRecommended, String accessKeys) {
        if (masterList == null) {
            this.repository = GifRepository.getInstance();
        }
        return masterList = repository.getGifMasterList(category, language, isRecommended, accessKeys, offset);
    }

    public MutableLiveData<GifTemplateListModel> loadTemplateList(String category, String language, String isRecommended, String subCategory, String tags, String token, int offset) {
        if (templateList == null) {
            this.repository = GifRepository.getInstance();
        }
        // Arguments pass through in the same order the repository expects, with offset last.
        return templateList = repository.getGifTemplateList(category, language, isRecommended, subCategory, tags, token, offset);
    }

    /**
     * headers is a string map forwarded unchanged together with the token.
     */
    public MutableLiveData<GifFinalListModel> loadFinalList(String token, Map<String, String> headers) {
        if (finalList == null) {
            this.repository = GifRepository.getInstance();
        }
        return finalList = repository.getGifFinalList(token, headers);
    }

}
