/*
 * Forwards a share id and request parts to the share download tracking repository and returns its
 * LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.ShareDownloadTrackingModel;

import okhttp3.RequestBody;

import java.util.Map;

import app.data.remote.ShareDownloadTrackingRepository;

public class ShareDownloadTrackingViewModel extends ViewModel {

    private ShareDownloadTrackingRepository repository;
    private MutableLiveData<ShareDownloadTrackingModel> shareDownloadTracking;


    /**
     * suid becomes the repository's shareId. The repository is looked up while
     * shareDownloadTracking is still null, and each call replaces that field.
     */
    public MutableLiveData<ShareDownloadTrackingModel> loadShareDownloadTracking(String suid, Map<String, RequestBody> header) {
        if (shareDownloadTracking == null) {
            this.repository = ShareDownloadTrackingRepository.getInstance();
        }
        return shareDownloadTracking = repository.fetchShareDownloadTracking(suid, header);
    }

}
