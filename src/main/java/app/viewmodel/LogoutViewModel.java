package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.LogoutModel;

import app.data.remote.LogoutRepository;

public class LogoutViewModel extends u {

    private LogoutRepository repository;
    private o<LogoutModel> logout;

    /**
     * Each call starts a new request and replaces the stored holder.
     */
    public o<LogoutModel> logout(String accessToken) {
        if (logout == null) {
            this.repository = LogoutRepository.getInstance();
        }
        return logout = repository.getLogout(accessToken);
    }

}
