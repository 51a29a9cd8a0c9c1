/*
 * Passes refresh-token request parts to the refresh token repository and returns its LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garmerel.cubit.models.RefreshTokenModel;

import okhttp3.RequestBody;

import java.util.Map;

import app.data.remote.RefreshTokenRepository;

public class RefreshTokenViewModel extends ViewModel {

    private RefreshTokenRepository repository;
    private MutableLiveData<RefreshTokenModel> refreshToken;

    /**
     * The repository is checked directly, so it is fetched once. Each call returns a new LiveData
     * that starts empty.
     */
    public MutableLiveData<RefreshTokenModel> loadRefreshToken(Map<String, RequestBody> header) {
        if (repository == null) {
            this.repository = RefreshTokenRepository.getInstance();
        }
        return refreshToken = repository.fetchRefreshToken(header);
    }

}
