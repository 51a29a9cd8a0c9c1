package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.FeedbackModel;

import i.e0;
import i.z;

import java.util.Map;

import app.data.remote.FeedbackRepository;

public class FeedbackViewModel extends u {

    private FeedbackRepository repository;
    private o<FeedbackModel> feedback;

    /**
     * A fresh request is made every call, and the holder is replaced with the new one.
     */
    public o<FeedbackModel> loadFeedback(String accessToken, Map<String, e0> bodyParams, z.c_2 attachment) {
        if (feedback == null) {
            this.repository = FeedbackRepository.getInstance();
        }
        return feedback = repository.getFeedback(accessToken, bodyParams, attachment);
    }

}
