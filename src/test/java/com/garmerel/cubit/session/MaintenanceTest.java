/*
 * Switches the server to maintenance after login, so the dashboard's first request gets the
 * maintenance reply. The test checks that the dashboard starts MaitainanceActivity and finishes
 * itself, then that OK on the maintenance screen finishes it too.
 */
package com.garmerel.cubit.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.MaitainanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J27: any 503 opens the maintenance screen; OK closes the app. */
public class MaintenanceTest extends SessionTest {

    @Test
    public void maintenanceClosesApp() throws Exception {
        loggedIn("asha", "secret1");
        // Maintenance is set only after loggedIn, so the login itself still succeeds.
        server.maintenance = true;
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(MaitainanceActivity.class.getName(), nextScreen(dashboard));
        assertTrue(dashboard.isFinishing());
        // The maintenance screen is built directly without an intent, since only its OK button is
        // exercised.
        MaitainanceActivity maintenance = Robolectric.buildActivity(MaitainanceActivity.class).setup().get();
        maintenance.findViewById(R.id.btnOK).performClick();
        assertTrue(maintenance.isFinishing());
    }
}
