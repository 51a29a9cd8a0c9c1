package com.garmerel.cubit.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garmerel.cubit.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J01: launch and session restore. */
public class SplashActivityTest extends ServerTest {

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
}
