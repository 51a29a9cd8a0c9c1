/*
 * Robolectric tests of the launch screen's routing, where each test builds SplashActivity with
 * setup and then waits, through the inherited waitUntil, for the screen it starts, its message
 * dialog or its finishing. The cases cover a new user, a saved session, a refused refresh, leaving
 * early and a rooted device. Sessions are made by the inherited loggedIn and changed through
 * prefs() before the activity is built, since the token and flag checks compare against those
 * values.
 */
package com.garmerel.cubit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import app.helpers.DeviceUtils;

/** J01: launch and session restore. */
public class SplashActivityTest extends ServerTest {

    /**
     * Polls the shadow until some activity has been started; the one-slot array carries the found
     * intent out of the lambda, which can only read effectively final locals.
     */
    private Intent next(ActivityController<SplashActivity> splash) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void newUserReachesLogin() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheDelayOpensNoScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Leaving the screen at once and then letting three seconds of wall time pass must leave
        // no started activity behind.
        splash.pause().stop().destroy();
        long afterDelay = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > afterDelay);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void loggedInUserIsRefreshedAndReachesDashboard() throws Exception {
        loggedIn("asha", "secret1");
        String oldAccess = prefs().getString("UserAccessToken", null);
        String oldRefresh = prefs().getString("UserRefreshToken", null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(DashboardActivity.class.getName(), next(splash).getComponent().getClassName());
        // Each getString falls back to the old value, so a token that was removed rather than
        // replaced would also fail these checks.
        assertNotEquals(oldAccess, prefs().getString("UserAccessToken", oldAccess));
        assertNotEquals(oldRefresh, prefs().getString("UserRefreshToken", oldRefresh));
    }

    @Test
    public void refusedRefreshEndsSession() throws Exception {
        loggedIn("asha", "secret1");
        // An unknown refresh token is expected to be refused, which must show the Session Expired
        // dialog and, after OK, a login screen in a cleared task.
        prefs().edit().putString("UserRefreshToken", "expired").commit();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Session Expired", ((TextView) dialog.findViewById(R.id.txtViewDescription)).getText().toString());
        dialog.findViewById(R.id.txtViewOk).performClick();
        Intent login = next(splash);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The fallback is true, so this passes only if the login flag is stored as false.
        assertFalse(prefs().getBoolean("IsUserLogin4", true));
    }

    /** A device where the root check finds su. */
    @Implements(DeviceUtils.class)
    public static class ShadowRootedDevice {
        @Implementation
        public static boolean isBinaryInSystemPaths(String binaryName) {
            // Only su is reported as found, so any other binary the root check looks for stays
            // absent.
            return binaryName.equals("su");
        }
    }

    @Test
    @Config(shadows = ShadowRootedDevice.class)
    public void rootedDeviceClosesApp() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
