/*
 * Launch screen that shows the app version and then sends the user on. For a logged-in user it
 * first trades the stored refresh token for new tokens through RefreshTokenViewModel.
 * openNextScreen then waits splashDelay on a background thread and opens the dashboard or the
 * login screen, depending on the stored login flag. On each path that would move on, a rooted
 * device finishes the screen instead. A 400 or 401 reply shows a session-expired dialog and does
 * not move on from here.
 */
package com.garmerel.cubit.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.garmerel.cubit.R;

import app.databinding2.BaseStatusItemBinding;
import app.constants.AppConstants;
import app.helpers.DeviceUtils;
import app.helpers.DialogHelper;
import app.viewmodel.RefreshTokenViewModel;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    /**
     * The delay is in milliseconds, so 2000 is a two-second wait before the next screen.
     */
    private int splashDelay = 2000;

    private ProgressBar progressBar;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * The thread is kept in a field so that onDestroy can interrupt it.
     */
    private Thread splashTread;

    /**
     * The request carries the refresh token plus device details. A null response and any status
     * other than 201, 400 or 401 still move on, leaving the stored tokens unchanged.
     */
    private void refreshSession() {
        progressBar.setVisibility(View.VISIBLE);
        RefreshTokenViewModel viewModel = ViewModelProviders.of(this).get(RefreshTokenViewModel.class);
        if (viewModel != null) {
            Map<String, RequestBody> bodyMap = new HashMap<>();
            RequestBody refreshRequestBody = AppConstants.buildMultipartBody(preferences.getString(AppConstants.USER_REFRESH_TOKEN, ""));
            String notificationId = preferences.getString("notificationId", "");
            // device_id is sent only when a notification id has been stored; otherwise the key is
            // omitted.
            if (!notificationId.isEmpty()) {
                bodyMap.put("device_id", AppConstants.buildMultipartBody(notificationId));
            }
            RequestBody deviceTypeRequestBody = AppConstants.buildMultipartBody("android");
            RequestBody deviceNameRequestBody = AppConstants.buildMultipartBody(DeviceUtils.getDeviceModelName());
            RequestBody osRequestBody = AppConstants.buildMultipartBody(DeviceUtils.getAndroidVersionName() + "");
            // app_version carries the numeric version code, not the version name.
            RequestBody appVersionRequestBody = AppConstants.buildMultipartBody(String.valueOf(DeviceUtils.getAppVersionCode(this)));
            bodyMap.put("refresh_token", refreshRequestBody);
            bodyMap.put("device_type", deviceTypeRequestBody);
            bodyMap.put("device_name", deviceNameRequestBody);
            bodyMap.put("os", osRequestBody);
            bodyMap.put("app_version", appVersionRequestBody);
            viewModel.loadRefreshToken(bodyMap).observe(this, requestModel -> {
                if (requestModel != null) {
                    if (requestModel.getStatus() == 201) {
                        progressBar.setVisibility(View.GONE);
                        preferencesEditor.putString(AppConstants.USER_ACCESS_TOKEN, requestModel.getData().getAccess_token());
                        preferencesEditor.putString(AppConstants.USER_REFRESH_TOKEN, requestModel.getData().getRefresh_token());
                        preferencesEditor.putString(AppConstants.USER_TOKEN_TYPE, requestModel.getData().getToken_type());
                        // commit writes synchronously, so the new tokens are stored before
                        // openNextScreen reads preferences on its thread.
                        preferencesEditor.commit();

                        if (DeviceUtils.isDeviceRooted()) {
                            finish();
                        } else {
                            openNextScreen();
                        }

                    } else if (requestModel.getStatus() == 401) {
                        progressBar.setVisibility(View.GONE);
                        DialogHelper.showAuthErrorDialog(this, "Session Expired", preferences);

                    } else if (requestModel.getStatus() == 400) {
                        progressBar.setVisibility(View.GONE);
                        DialogHelper.showAuthErrorDialog(this, "Session Expired", preferences);

                    } else if (requestModel.getStatus() == 503) {
                        progressBar.setVisibility(View.GONE);
                        if (DeviceUtils.isDeviceRooted()) {
                            finish();
                        } else {
                            openNextScreen();
                        }

                    } else {
                        if (DeviceUtils.isDeviceRooted()) {
                            finish();
                        } else {
                            openNextScreen();
                        }
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    if (DeviceUtils.isDeviceRooted()) {
                        finish();
                    } else {
                        openNextScreen();
                    }
                }
            });
        }

    }

    private void setupSplash() {
        BaseStatusItemBinding baseStatusItemBinding=    DataBindingUtil.setContentView(this, R.layout.activity_splash);


        // For example, version code 12 shows "Version: 12".
        baseStatusItemBinding.setName("Version: " + DeviceUtils.getAppVersionCode(this));

        progressBar = baseStatusItemBinding.progress;

        // Initialize Shared Preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The editor is kept as a field so the refresh callback can save the new tokens.
        preferencesEditor = preferences.edit();


        // A user who is not logged in skips the network call and goes straight on (or finishes on
        // a rooted device).
        boolean getLoginStatus = preferences.getBoolean(AppConstants.IS_USER_LOGIN, false);
        if (getLoginStatus) {
            refreshSession();
        } else {
            if (DeviceUtils.isDeviceRooted()) {
                finish();
            } else {
                openNextScreen();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setupSplash();
    }

    /**
     * Waits splashDelay on a background thread so the UI thread is not blocked; the login flag is
     * read again after the wait to choose the dashboard or login. Leaving the screen during the
     * wait cancels it (see onDestroy).
     */
    public void openNextScreen() {
        splashTread = new Thread() {

            @Override
            public void run() {
                try {
                    // An interrupt from onDestroy makes sleep throw, which lands in the catch
                    // below, so no screen is opened.
                    sleep(splashDelay);

                    // The flag is read again after the wait, so a value changed in the meantime
                    // decides the destination.
                    boolean getLoginStatus = preferences.getBoolean(AppConstants.IS_USER_LOGIN, false);

                    // Check if user already logged in or not
                    if (getLoginStatus) {
                        Intent mainActivity = new Intent(SplashActivity.this, DashboardActivity.class);
                        startActivity(mainActivity);
                        finish();
                    } else {
                        Intent mainActivity = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(mainActivity);
                        finish();
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        };
        splashTread.start();
    }

    @Override
    protected void onDestroy() {
        // Back or a rotation during the delay interrupts the wait, so no screen opens from here.
        if (splashTread != null) {
            splashTread.interrupt();
        }
        super.onDestroy();
    }

}
