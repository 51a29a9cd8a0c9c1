package app.viewmodel;

import androidx.lifecycle.o;
import androidx.lifecycle.u;

import com.garmerel.cubit.models.RefreshTokenModel;

import i.e0;

import java.util.HashMap;

import app.data.remote.RefreshTokenRepository;

public class RefreshTokenViewModel extends u {

    private RefreshTokenRepository repository;
    private o<RefreshTokenModel> refreshToken;

    /**
     * Guards on the repository itself, so it is fetched once; each call still posts a new request
     * and returns a new holder.
     */
    public o<RefreshTokenModel> loadRefreshToken(HashMap<String, e0> header) {
        if (repository == null) {
            this.repository = RefreshTokenRepository.getInstance();
        }
        return refreshToken = repository.fetchRefreshToken(header);
    }

}
