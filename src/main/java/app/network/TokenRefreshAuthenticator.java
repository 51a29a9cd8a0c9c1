/*
 * Handles 401 responses for the OkHttp client built in RetrofitFactory. It refreshes the session,
 * then replays the failed request. When OkHttp calls authenticate, the authenticator reads the
 * saved refresh token from default SharedPreferences. It runs the refreshToken call synchronously
 * on the same thread, saves the new tokens, and returns a copy of the original request with a new
 * Authorization header. Returning null tells OkHttp to give up and hand the 401 back to the
 * caller.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.garmerel.cubit.models.RefreshTokenModel;

import app.constants.AppConstants;
import app.helpers.DeviceUtils;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TokenRefreshAuthenticator implements Authenticator {
    private Context appContext;
    /**
     * Supplies the ApiService through the static field shared by all ApiServiceHolder instances.
     */
    private ApiServiceHolder tokenHolder;

    public TokenRefreshAuthenticator(Context context, ApiServiceHolder tokenHolder) {
        this.appContext = context;
        this.tokenHolder = tokenHolder;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
       // Retrieve access token using ApiServiceHolder
        String newAccessToken = "";
        ApiService apiService = tokenHolder.getApiService();

        // Check if apiService is available, avoid null pointer exception; a request already retried
        // with refreshed tokens is not refreshed again.
        if (apiService == null || response.priorResponse() != null) {
            // priorResponse is set when this 401 came from a retried request, so each original
            // request gets at most one refresh attempt.
            return null;
        }

        // Retrieve refresh token and device info
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        Map<String, RequestBody> docFields = new HashMap<>();
        SharedPreferences.Editor editor = prefs.edit();
        // A missing stored refresh token is sent as an empty string.
        RequestBody refresh_token = AppConstants.buildMultipartBody(prefs.getString(AppConstants.USER_REFRESH_TOKEN, ""));
        String regId = prefs.getString("notificationId", "");
        // As with loginWithoutDeviceId, the device_id part is left out when no notification id is
        // stored.
        if (!regId.isEmpty()) {
            docFields.put("device_id", AppConstants.buildMultipartBody(regId));
        }

        RequestBody device_type =AppConstants.buildMultipartBody( "android");
        RequestBody device_name = AppConstants.buildMultipartBody( DeviceUtils.getDeviceModelName());
        RequestBody os = AppConstants.buildMultipartBody( ""+DeviceUtils.getAndroidVersionName());
        RequestBody app_version =AppConstants.buildMultipartBody( String.valueOf(DeviceUtils.getAppVersionCode(appContext)));

        docFields.put("refresh_token", refresh_token);
        docFields.put("device_type", device_type);
        docFields.put("device_name", device_name);
        docFields.put("os", os);

        docFields.put("app_version", app_version);
        // Execute refresh token API call
        retrofit2.Response<RefreshTokenModel> refreshTokenResponse = apiService.refreshToken(docFields).execute();

        // isSuccessful accepts any 2xx code, so only an exact 201 counts as a successful refresh.
        // Any other code returns null below.
        if (refreshTokenResponse.isSuccessful() && refreshTokenResponse.code() == 201) {
            RefreshTokenModel refreshTokenData = refreshTokenResponse.body();
            if (refreshTokenData != null) {
                // The header value is the token type and the access token joined by one space; for
                // example, "Bearer" and "abc" give "Bearer abc". The three parts are stored
                // separately.
                newAccessToken = refreshTokenData.getData().getToken_type() + " " + refreshTokenData.getData().getAccess_token();
                editor.putString(AppConstants.USER_ACCESS_TOKEN, refreshTokenData.getData().getAccess_token());
                editor.putString(AppConstants.USER_REFRESH_TOKEN, refreshTokenData.getData().getRefresh_token());
                editor.putString(AppConstants.USER_TOKEN_TYPE, refreshTokenData.getData().getToken_type());
                editor.apply();
                editor.commit();

            }
        } else {
            // Returning null stops the retry, and the original 401 response reaches the caller.
            return null; // Handle refresh token failure
        }

        // Retry the original request with the new token
        Request.Builder newRequest = response.request().newBuilder();
        // header() replaces any Authorization header already on the original request instead of
        // adding a second one.
        newRequest.header("Authorization", newAccessToken);
        return newRequest.build();
    }
}
