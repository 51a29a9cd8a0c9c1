package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.DynamicFormModel;

import i.e0;
import i.z;

import java.util.LinkedHashMap;
import java.util.List;

import app.data.remote.DynamicFormRepository;

public class DynamicFormViewModel extends u {

    private DynamicFormRepository repository;
    private o<DynamicFormModel> dynamicForm;

    /**
     * Both loaders store into the same holder field, so whichever ran last replaces the other's
     * result.
     */
    public o<DynamicFormModel> loadDynamicForm(String accessToken, LinkedHashMap<String, e0> queries, List<z.c_2> files) {
        if (dynamicForm == null) {
            this.repository = DynamicFormRepository.getInstance();
        }
        return dynamicForm = repository.getDynamicForm(accessToken, queries, files);
    }

    /**
     * The prefix is passed to the repository second, ahead of the queries and files.
     */
    public o<DynamicFormModel> loadDynamicFormWithParam(String accessToken, LinkedHashMap<String, e0> queries, List<z.c_2> files, String formIdPrefix) {
        if (dynamicForm == null) {
            this.repository = DynamicFormRepository.getInstance();
        }
        return dynamicForm = repository.getDynamicFormWithParams(accessToken, formIdPrefix, queries, files);
    }

}
