/*
 * Passes the eight multipart fields of a login request to the login repository.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.LoginModel;

import okhttp3.RequestBody;

import app.data.remote.LoginRepository;

public class LoginViewModel extends ViewModel {

    private LoginRepository repository;
    private MutableLiveData<LoginModel> login;

    /**
     * Unlike most view models here, the check tests repository itself, so it is looked up once;
     * every call still sends a new login request.
     */
    public MutableLiveData<LoginModel> login(RequestBody userName, RequestBody password, RequestBody fcmId, RequestBody source, RequestBody os, RequestBody appVersion, RequestBody appId, RequestBody version) {
        if (repository == null) {
            this.repository = LoginRepository.getInstance();
        }
        return login = repository.getLogin(userName, password, fcmId, source, os, appVersion, appId, version);
    }

}
