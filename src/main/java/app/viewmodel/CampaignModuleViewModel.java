/*
 * Loads a campaign and its paged module list through one shared campaign repository, keeping the
 * latest LiveData of each.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.CampaignModel;
import com.garmerel.cubit.models.ModuleListModel;

import app.data.remote.CampaignRepository;

public class CampaignModuleViewModel extends ViewModel {

    private CampaignRepository repository;
    private MutableLiveData<CampaignModel> campaign;
    private MutableLiveData<ModuleListModel> moduleList;

    /**
     * Either method may run first, since each looks up the repository while its own field is null.
     */
    public MutableLiveData<CampaignModel> loadCampaign(String accessKeys, String campaignId) {
        if (campaign == null) {
            this.repository = CampaignRepository.getInstance();
        }
        return campaign = repository.getCampaign(accessKeys, campaignId);
    }

    /**
     * offset is passed through to the repository for paging; each call replaces moduleList with a
     * fresh LiveData.
     */
    public MutableLiveData<ModuleListModel> getModuleList(int offset, String accessKeys, String campaignId) {
        if (moduleList == null) {
            this.repository = CampaignRepository.getInstance();
        }
        return moduleList = repository.getModuleList(offset, accessKeys, campaignId);
    }

}
