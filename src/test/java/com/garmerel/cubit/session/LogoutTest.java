/*
 * Logs in, loads the dashboard and triggers the drawer's logout item. It checks the confirmation
 * dialog, the return to LoginActivity with its toast, and the cleared login flag and token
 * preferences. Finally it checks that the server now answers the old access token with 401.
 */
package com.garmerel.cubit.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.LoginActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** J05: log out from the dashboard drawer. */
public class LogoutTest extends SessionTest {

    @Test
    public void logsOutToLogin() throws Exception {
        loggedIn("asha", "secret1");
        // The access token is captured before logout, because logout removes it from the
        // preferences.
        String token = prefs().getString("UserAccessToken", null);
        DashboardActivity dashboard = loadedDashboard();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(dashboard.getString(R.string.logout_message), dialogMessage());
        pressDialogOk();
        assertEquals(LoginActivity.class.getName(), nextScreen(dashboard));
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("IsUserLogin4", true));
        // The login flag is checked at once, but the test waits for the three token entries to
        // disappear.
        waitUntil(() -> !prefs().contains("UserAccessToken") && !prefs().contains("UserRefreshToken")
                && !prefs().contains("UserTokenType"));
        // The server ended the session: the old token is refused.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
        // The request goes straight to the server with the saved token, outside the app, so the
        // 401 reflects the server ending the session.
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + "campaign/app_settings")
                .header("Authorization", "Bearer " + token).build()).execute()) {
            assertEquals(401, response.code());
        }
    }
}
