/*
 * Loads video master, template and final lists through one video repository, keeping the latest
 * LiveData of each in a field. Each method looks up the repository while its own field is null, so
 * they can run in any order.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.VideoFinalListModel;
import com.garmerel.cubit.models.VideoMasterListModel;
import com.garmerel.cubit.models.VideoTemplateListModel;

import java.util.Map;

import app.data.remote.VideoRepository;

public class VideoViewModel extends ViewModel {

    private VideoRepository repository;
    private MutableLiveData<VideoMasterListModel> videoMaster;
    private MutableLiveData<VideoTemplateListModel> videoTemplate;
    private MutableLiveData<VideoFinalListModel> videoFinal;

    /**
     * offset is first here and last in the repository call; accessKeys becomes the repository's
     * accessToken.
     */
    public MutableLiveData<VideoMasterListModel> loadVideoMasterList(int offset, String category, String language, String isRecommended, String accessKeys) {
        if (videoMaster == null) {
            this.repository = VideoRepository.getInstance();
        }
        return videoMaster = repository.fetchVideoMasterList(category, language, isRecommended, accessKeys, offset);
    }

    /**
     * Arguments pass through in the repository's order, with subCategory and tags becoming
     * subcategory and tag.
     */
    public MutableLiveData<VideoTemplateListModel> loadVideoTemplateList(String category, String language, String isRecommended, String subCategory, String tags, String token, int offset) {
        if (videoTemplate == null) {
            this.repository = VideoRepository.getInstance();
        }
        return videoTemplate = repository.fetchVideoTemplateList(category, language, isRecommended, subCategory, tags, token, offset);
    }

    /**
     * headers becomes the repository's query map, sent as given with the token.
     */
    public MutableLiveData<VideoFinalListModel> loadVideoFinalList(String token, Map<String, String> headers) {
        if (videoFinal == null) {
            this.repository = VideoRepository.getInstance();
        }
        return videoFinal = repository.fetchVideoFinalList(token, headers);
    }

}
