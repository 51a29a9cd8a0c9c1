/*
 * Sends dynamic form data with file parts through one repository, either as a new entry or as an
 * update keyed by a form id prefix. Both methods store their result in one field.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.DynamicFormModel;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.Map;
import java.util.List;

import app.data.remote.DynamicFormRepository;

public class DynamicFormViewModel extends ViewModel {

    private DynamicFormRepository repository;
    private MutableLiveData<DynamicFormModel> dynamicForm;

    /**
     * Calls the repository's plain form endpoint; a later update call overwrites the same
     * dynamicForm field.
     */
    public MutableLiveData<DynamicFormModel> addDoctor(String accessToken, Map<String, RequestBody> queries, List<MultipartBody.Part> files) {
        if (dynamicForm == null) {
            this.repository = DynamicFormRepository.getInstance();
        }
        return dynamicForm = repository.getDynamicForm(accessToken, queries, files);
    }

    /**
     * formIdPrefix moves to second position in the repository call, ahead of the queries and
     * files.
     */
    public MutableLiveData<DynamicFormModel> updateDoctor(String accessToken, Map<String, RequestBody> queries, List<MultipartBody.Part> files, String formIdPrefix) {
        if (dynamicForm == null) {
            this.repository = DynamicFormRepository.getInstance();
        }
        return dynamicForm = repository.getDynamicFormWithParams(accessToken, formIdPrefix, queries, files);
    }

}
