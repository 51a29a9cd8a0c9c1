package com.garmerel.cubit.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import com.garmerel.cubit.R;

import com.garmerel.cubit.activities.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import app.network.ApiConfig;
import app.network.RetrofitFactory;
import app.network.TokenRefreshAuthenticator;
import okhttp3.OkHttpClient;

/**
 * J28: a 401 refreshes the tokens once and the call is retried with the new token. The
 * authenticator gets its ApiService from CampaignRepository, which the loaded dashboard builds.
 */
public class TokenRefreshTest extends SessionTest {

    /**
     * The app keeps one OkHttp client per process and its authenticator keeps the Application it
     * was made with; Robolectric makes a new Application for each test, so point it at this one.
     */
    @Before
    public void authenticatorOnThisApplication() throws Exception {
        ApiConfig.createApiService();
        // This is the shared client, so the authenticator changed below is the one the app's calls
        // go through.
        OkHttpClient client = (OkHttpClient) RetrofitFactory.createRetrofit(server.baseUrl()).callFactory();
        // The field is looked up by name, so renaming it in TokenRefreshAuthenticator makes this
        // setup throw NoSuchFieldException.
        Field context = TokenRefreshAuthenticator.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(client.authenticator(), RuntimeEnvironment.getApplication());
    }

    @Test
    public void expiredTokenIsRefreshedAndCallRetried() throws Exception {
        loggedIn("asha", "secret1");
        // This builds CampaignRepository, whose ApiService the authenticator needs once a 401
        // comes.
        loadedDashboard();
        String oldAccess = prefs().getString("UserAccessToken", null);
        server.invalidateAccessTokens();
        ActivityController<DashboardActivity> again = Robolectric.buildActivity(DashboardActivity.class);
        again.setup();
        // It waits for either outcome, so a failed refresh fails the assertions below instead of
        // timing out.
        waitUntil(() -> again.get().findViewById(R.id.navigation).getVisibility() == View.VISIBLE || dialogMessage() != null);
        assertEquals(null, dialogMessage());
        // The old value is the default, so a missing token also fails.
        assertNotEquals(oldAccess, prefs().getString("UserAccessToken", oldAccess));
    }

    @Test
    public void refusedRefreshLeaves401ToScreen() throws Exception {
        loggedIn("asha", "secret1");
        loadedDashboard();
        server.invalidateAccessTokens();
        // With the refresh token replaced, the server refuses the refresh and the 401 reaches the
        // screen.
        prefs().edit().putString("UserRefreshToken", "expired").commit();
        Robolectric.buildActivity(DashboardActivity.class).setup();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Unauthenticated.", dialogMessage());
    }
}
