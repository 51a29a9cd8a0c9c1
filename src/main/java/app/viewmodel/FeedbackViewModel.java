/*
 * Submits feedback fields plus one attachment part through the feedback repository and returns the
 * reply as LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.FeedbackModel;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.Map;

import app.data.remote.FeedbackRepository;

public class FeedbackViewModel extends ViewModel {

    private FeedbackRepository repository;
    private MutableLiveData<FeedbackModel> feedback;

    /**
     * The repository is looked up only on the first call; each call sends a new request and
     * overwrites feedback.
     */
    public MutableLiveData<FeedbackModel> loadFeedback(String accessToken, Map<String, RequestBody> bodyParams, MultipartBody.Part attachment) {
        if (feedback == null) {
            this.repository = FeedbackRepository.getInstance();
        }
        return feedback = repository.getFeedback(accessToken, bodyParams, attachment);
    }

}
