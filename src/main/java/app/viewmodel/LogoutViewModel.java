/*
 * Sends a logout request with the access token and exposes the reply as LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.LogoutModel;

import app.data.remote.LogoutRepository;

public class LogoutViewModel extends ViewModel {

    private LogoutRepository repository;
    private MutableLiveData<LogoutModel> logout;

    /**
     * Each call issues a new request and replaces the logout field.
     */
    public MutableLiveData<LogoutModel> logout(String accessToken) {
        if (logout == null) {
            this.repository = LogoutRepository.getInstance();
        }
        return logout = repository.getLogout(accessToken);
    }

}
