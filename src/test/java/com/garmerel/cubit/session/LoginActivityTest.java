/*
 * Exercises the login form of LoginActivity against the test server. open builds the activity and
 * finds its data binding through the password field. type fills the campaign code, user name and
 * password and then presses the login button, so every attempt goes through the same click path.
 * The tests check a successful login's next screen and the session values written to preferences.
 * They also check the local empty-field errors in field order, the per-field and dialog errors the
 * server answers with, and the maintenance screen.
 */
package com.garmerel.cubit.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.LoginActivity;
import com.garmerel.cubit.activities.MaitainanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import app.databinding2.LoginBinding;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J02: log in from the Login screen against the server stand-in. */
public class LoginActivityTest extends SessionTest {

    private LoginActivity login;
    private LoginBinding binding;

    private void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        binding = DataBindingUtil.findBinding(login.findViewById(R.id.edttext_password));
    }

    /**
     * Every field is set on each call, including empty ones, so values from an earlier attempt
     * never carry over.
     */
    private void type(String code, String user, String password) {
        ((EditText) login.findViewById(R.id.edttext_campeign_code)).setText(code);
        ((EditText) login.findViewById(R.id.edttext_userName)).setText(user);
        ((EditText) login.findViewById(R.id.edttext_password)).setText(password);
        binding.loginButton.performClick();
    }

    @Test
    public void logsInAndOpensDashboard() {
        open();
        type("CUBIT01", "asha", "secret1");
        // nextScreen waits for the dashboard to be started; the preferences are read after that.
        assertEquals(DashboardActivity.class.getName(), nextScreen(login));
        // "IsUserLogin4" is the login flag key as the app stores it, and LogoutTest checks the
        // same key.
        assertTrue(prefs().getBoolean("IsUserLogin4", false));
        assertEquals("Bearer", prefs().getString("UserTokenType", null));
        assertEquals("CUBIT01", prefs().getString("UserCampaignCode", null));
        assertEquals("7", prefs().getString("CampaignId", null));
        assertEquals("1", prefs().getString("UserId", null));
        assertEquals("Asha", prefs().getString("UserFirstName", null));
        assertEquals("asha", prefs().getString("UserName", null));
        assertEquals("E001", prefs().getString("UserEmpId", null));
        assertEquals("9876543210", prefs().getString("UserMobile", null));
        assertEquals("asha@example.com", prefs().getString("UserEmail", null));
        assertTrue(prefs().getString("UserAVATAR", "").endsWith("files/avatar.png"));
        // Only the tokens' lengths are checked, so any 36-character values pass.
        assertEquals(36, prefs().getString("UserAccessToken", "").length());
        assertEquals(36, prefs().getString("UserRefreshToken", "").length());
    }

    @Test
    public void emptyFieldShowsItsError() {
        open();
        // Each later call fills one more field, so each step shows the error for the first empty
        // field in order: campaign code, then user name, then password.
        type("", "", "");
        assertEquals(login.getString(R.string.validation_camp_code), binding.campaignCodeLayout.getError().toString());
        type("CUBIT01", "", "");
        assertEquals(login.getString(R.string.validation_user_name), binding.userNameLayout.getError().toString());
        type("CUBIT01", "asha", "");
        assertEquals(login.getString(R.string.validation_password), binding.passwordLayout.getError().toString());
    }

    @Test
    public void wrongCredentialsShowServerFieldErrors() {
        open();
        type("CUBIT01", "asha", "wrong");
        // Server answers arrive asynchronously, so the test waits until the password layout shows
        // an error.
        waitUntil(() -> binding.passwordLayout.getError() != null);
        assertEquals("Invalid password.", binding.passwordLayout.getError().toString());
        // A wrong campaign code and an unknown user each map to their own field layout, not to a
        // dialog.
        type("OTHER", "asha", "secret1");
        waitUntil(() -> binding.campaignCodeLayout.getError() != null);
        assertEquals("Invalid campaign code.", binding.campaignCodeLayout.getError().toString());
        type("CUBIT01", "nobody", "secret1");
        waitUntil(() -> binding.userNameLayout.getError() != null);
        assertEquals("User not found.", binding.userNameLayout.getError().toString());
    }

    @Test
    public void refusalsShowServerMessage() throws Exception {
        open();
        type("CUBIT01", "blocked", "secret3");
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Your account is blocked.", dialogMessage());
        // The dialog is closed here because dialogMessage returns null only when no dialog is
        // showing. Without this, the later wait would pass at once on the old message.
        pressDialogOk();

        // Five failed logins of a user (made straight to the server), then the sixth from the screen.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
        // Five wrong-password form posts for ravi go straight to user/login, and each response is
        // closed so no connection is left open.
        for (int i = 0; i < 5; i++) {
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("campaign_code", "CUBIT01").addFormDataPart("username", "ravi")
                    .addFormDataPart("password", "wrong").build();
            client.newCall(new Request.Builder().url(server.baseUrl() + "user/login").post(body).build()).execute().close();
        }
        // The sixth attempt uses the right password and is still refused, because the earlier
        // failures count against the user.
        type("CUBIT01", "ravi", "secret2");
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Too many login attempts. Please try again later.", dialogMessage());
    }

    @Test
    public void maintenanceOpensMaintenanceScreen() {
        // Maintenance is switched on before the screen opens, so the login request itself gets the
        // maintenance reply.
        server.maintenance = true;
        open();
        type("CUBIT01", "asha", "secret1");
        assertEquals(MaitainanceActivity.class.getName(), nextScreen(login));
    }
}
