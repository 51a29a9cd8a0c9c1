/*
 * Base for Robolectric tests that drive the app against CubitServer running in the same process. A
 * static server starts once and publishes its base URL in the cubit.baseUrl system property.
 * Before each test the server is reset, default preferences are cleared and a connected Wi-Fi
 * network is reported. Helpers read preferences, pump the main looper until a condition holds, and
 * log in over HTTP, storing the session in preferences.
 */
package com.garmerel.cubit;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.CubitServer;

/** Runs the app in Robolectric against the backend stand-in, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Static, so every subclass in the same JVM shares one server.
     */
    protected static CubitServer server;

    /**
     * One server for the test run (the app keeps one Retrofit per process), back to its seed data
     * before each test; requests stay in process unless a test sets generationDelayMs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs once per subclass, so this guard keeps a single server and sets the
        // base URL property only once.
        if (server == null) {
            // Port 0 lets the server take a free port; baseUrl() then reports the chosen one.
            server = CubitServer.start(0);
            System.setProperty("cubit.baseUrl", server.baseUrl());
        }
    }

    @Before
    public void resetState() throws Exception {
        server.reset();
        // The server object is shared, so a delay set by an earlier test is switched off again
        // here.
        server.generationDelayMs = -1;
        // commit writes synchronously, so the cleared preferences are in place before the test
        // reads them.
        prefs().edit().clear().commit();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Reports a connected Wi-Fi network, so connectivity checks in the app pass during each
        // test.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // 20-second cap; past it an AssertionError fails the test instead of letting it hang.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Each pass advances the main looper by 10 ms, running posted and delayed work, then
            // sleeps 10 ms so worker threads can deliver their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs any work posted by the callback that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the server's user/login and stores the session as LoginActivity does. */
    protected static void loggedIn(String username, String password) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("campaign_code", "CUBIT01").addFormDataPart("username", username)
                .addFormDataPart("password", password).build();
        // execute runs synchronously on the calling thread; try-with-resources closes the
        // response.
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + "user/login").post(body).build()).execute()) {
            // Reads the reply's data object; if it or any key read below is missing, the following
            // calls throw and the login fails.
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            // commit, not apply, so the session is stored before the caller builds an activity.
            prefs().edit()
                    .putString("UserTokenType", data.get("token_type").getAsString())
                    .putString("UserAccessToken", data.get("access_token").getAsString())
                    .putString("UserRefreshToken", data.get("refresh_token").getAsString())
                    .putString("UserCampaignCode", data.get("campaign_code").getAsString())
                    .putString("CampaignId", data.get("campaign_id").getAsString())
                    .putString("UserFirstName", data.get("name").getAsString())
                    .putBoolean("IsUserLogin4", true)
                    .commit();
        }
    }
}
