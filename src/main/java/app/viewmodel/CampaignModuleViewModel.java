package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.CampaignModel;
import com.garmerel.cubit.models.ModuleListModel;

import app.data.remote.CampaignRepository;

public class CampaignModuleViewModel extends u {

    private CampaignRepository repository;
    private o<CampaignModel> campaign;
    private o<ModuleListModel> moduleList;

    /**
     * Each call starts a new request and returns a new holder, so observers of an earlier holder
     * get no later results.
     */
    public o<CampaignModel> loadCampaign(String accessKeys, String campaignId) {
        if (campaign == null) {
            this.repository = CampaignRepository.getInstance();
        }
        return campaign = repository.getCampaign(accessKeys, campaignId);
    }

    /**
     * The guard checks the module list holder, but the campaign and module list calls share one
     * repository field.
     */
    public o<ModuleListModel> loadModuleList(int offset, String accessKeys, String campaignId) {
        if (moduleList == null) {
            this.repository = CampaignRepository.getInstance();
        }
        return moduleList = repository.getModuleList(offset, accessKeys, campaignId);
    }

}
