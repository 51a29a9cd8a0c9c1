package com.garmerel.cubit.activities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.constants.AppConstants;

/**
 * Clears the stored session after a logout: the token type, access token and refresh token that
 * login (and the refresh calls) write to the default preferences. The dashboard runs it on its own
 * thread, so commit does not block the UI thread.
 */
public class ClearSessionTask implements Runnable {

    private final Context context;

    public ClearSessionTask(DashboardActivity activity) {
        // The application context outlives the dashboard, which finishes right after starting this.
        this.context = activity.getApplicationContext();
    }

    @Override
    public void run() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, unlike apply, so the tokens are gone from disk when run
        // returns. Only these three keys are removed; every other preference stays.
        preferences.edit()
                .remove(AppConstants.USER_TOKEN_TYPE)
                .remove(AppConstants.USER_ACCESS_TOKEN)
                .remove(AppConstants.USER_REFRESH_TOKEN)
                .commit();
    }
}
