/*
 * Exposes the app version request to the UI through its repository.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.AppVersionModel;

import app.data.remote.AppVersionRepository;

public class AppVersionViewModel extends ViewModel {

    private AppVersionRepository repository;
    private MutableLiveData<AppVersionModel> appVersion;

    /**
     * The repository is fetched only before the first load sets appVersion. Each call still issues
     * a new request and replaces the field.
     */
    public MutableLiveData<AppVersionModel> loadAppVersion(String accessKeys) {
        if (appVersion == null) {
            this.repository = AppVersionRepository.getInstance();
        }
        return appVersion = repository.getAppVersion(accessKeys);
    }

}
