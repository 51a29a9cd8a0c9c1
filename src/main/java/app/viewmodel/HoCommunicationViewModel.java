/*
 * Loads a paged list of communications filtered by a type, and the detail of one communication,
 * through one repository.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.HoCommunicationDetailModel;
import com.garmerel.cubit.models.HoCommunicationModel;

import app.data.remote.HoCommunicationRepository;

public class HoCommunicationViewModel extends ViewModel {

    private HoCommunicationRepository repository;
    private MutableLiveData<HoCommunicationModel> communications;
    private MutableLiveData<HoCommunicationDetailModel> communicationDetail;

    /**
     * offset moves from first to last position in the repository call, after the token and type.
     */
    public MutableLiveData<HoCommunicationModel> loadCommunications(int offset, String accessToken, String communicationForType) {
        if (communications == null) {
            this.repository = HoCommunicationRepository.getInstance();
        }
        return communications = repository.getHoCommunication(accessToken, communicationForType, offset);
    }

    /**
     * Each call fetches afresh and replaces communicationDetail, so observe the returned LiveData
     * rather than an older one.
     */
    public MutableLiveData<HoCommunicationDetailModel> loadCommunicationDetail(String accessToken, String communicationId) {
        if (communicationDetail == null) {
            this.repository = HoCommunicationRepository.getInstance();
        }
        return communicationDetail = repository.getHoCommunicationDetail(accessToken, communicationId);
    }

}
