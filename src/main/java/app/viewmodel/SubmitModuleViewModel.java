/*
 * Forwards a module submission, with header parts, field parts and attachments, to the submit
 * module repository.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.SubmitModuleModel;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.Map;
import java.util.List;

import app.data.remote.SubmitModuleRepository;

public class SubmitModuleViewModel extends ViewModel {

    private SubmitModuleRepository repository;
    private MutableLiveData<SubmitModuleModel> submitModule;

    /**
     * moduleUrl is passed as the repository's moduleId. attachments must be non-null because the
     * repository calls isEmpty on it to choose the endpoint.
     */
    public MutableLiveData<SubmitModuleModel> loadSubmitModule(String moduleUrl, Map<String, RequestBody> header, Map<String, RequestBody> fieldParam, List<MultipartBody.Part> attachments) {
        if (submitModule == null) {
            this.repository = SubmitModuleRepository.getInstance();
        }
        return submitModule = repository.submitModule(moduleUrl, header, fieldParam, attachments);
    }

}
