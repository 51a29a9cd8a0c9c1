package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.AppVersionModel;

import app.data.remote.AppVersionRepository;

public class AppVersionViewModel extends u {

    private AppVersionRepository repository;
    private o<AppVersionModel> appVersion;

    /**
     * The repository is fetched only while no holder exists, yet every call still starts a new
     * request and replaces the holder.
     */
    public o<AppVersionModel> loadAppVersion(String accessKeys) {
        if (appVersion == null) {
            this.repository = AppVersionRepository.getInstance();
        }
        return appVersion = repository.getAppVersion(accessKeys);
    }

}
