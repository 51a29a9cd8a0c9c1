package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.HoCommunicationDetailModel;
import com.garmerel.cubit.models.HoCommunicationModel;

import app.data.remote.HoCommunicationRepository;

public class HoCommunicationViewModel extends u {

    private HoCommunicationRepository repository;
    private o<HoCommunicationModel> communications;
    private o<HoCommunicationDetailModel> communicationDetail;

    /**
     * The offset is passed last to the repository, after the token and type.
     */
    public o<HoCommunicationModel> loadCommunications(int offset, String accessToken, String communicationForType) {
        if (communications == null) {
            this.repository = HoCommunicationRepository.getInstance();
        }
        return communications = repository.getHoCommunication(accessToken, communicationForType, offset);
    }

    /**
     * Each call issues a new detail request and replaces the stored holder.
     */
    public o<HoCommunicationDetailModel> loadCommunicationDetail(String accessToken, String communicationId) {
        if (communicationDetail == null) {
            this.repository = HoCommunicationRepository.getInstance();
        }
        return communicationDetail = repository.getHoCommunicationDetail(accessToken, communicationId);
    }

}
