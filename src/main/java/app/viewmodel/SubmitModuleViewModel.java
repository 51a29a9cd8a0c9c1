package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.SubmitModuleModel;

import i.e0;
import i.z;

import java.util.HashMap;
import java.util.List;

import app.data.remote.SubmitModuleRepository;

public class SubmitModuleViewModel extends u {

    private SubmitModuleRepository repository;
    private o<SubmitModuleModel> submitModule;

    /**
     * Attachments must not be null, since the repository calls isEmpty on the list to pick a
     * multipart or plain request.
     */
    public o<SubmitModuleModel> loadSubmitModule(String moduleUrl, HashMap<String, e0> header, HashMap<String, e0> fieldParam, List<z.c_2> attachments) {
        if (submitModule == null) {
            this.repository = SubmitModuleRepository.getInstance();
        }
        return submitModule = repository.submitModule(moduleUrl, header, fieldParam, attachments);
    }

}
