package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.ShareDownloadTrackingModel;

import i.e0;

import java.util.HashMap;

import app.data.remote.ShareDownloadTrackingRepository;

public class ShareDownloadTrackingViewModel extends u {

    private ShareDownloadTrackingRepository repository;
    private o<ShareDownloadTrackingModel> shareDownloadTracking;


    /**
     * The share id is passed first and the header map second, and each call replaces the stored
     * holder.
     */
    public o<ShareDownloadTrackingModel> loadShareDownloadTracking(String suid, HashMap<String, e0> header) {
        if (shareDownloadTracking == null) {
            this.repository = ShareDownloadTrackingRepository.getInstance();
        }
        return shareDownloadTracking = repository.fetchShareDownloadTracking(suid, header);
    }

}
