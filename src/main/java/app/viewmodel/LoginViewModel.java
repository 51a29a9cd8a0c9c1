package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.LoginModel;

import i.e0;

import app.data.remote.LoginRepository;

public class LoginViewModel extends u {

    private LoginRepository repository;
    private o<LoginModel> login;

    /**
     * Unlike the other view models, this one guards on the repository itself, so it is fetched
     * only once.
     */
    public o<LoginModel> login(e0 userName, e0 password, e0 fcmId, e0 source, e0 os, e0 appVersion, e0 appId, e0 version) {
        if (repository == null) {
            this.repository = LoginRepository.getInstance();
        }
        return login = repository.getLogin(userName, password, fcmId, source, os, appVersion, appId, version);
    }

}
