/*
 * Covers the Dashboard chart tabs and the module graph screen when they cannot show data. With no
 * stored requests, each chart page hides its chart and shows the no-record text. When the server
 * is in maintenance, each graph screen finishes and starts the maintenance screen.
 */
package com.garmerel.cubit.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.MaitainanceActivity;
import com.garmerel.cubit.activities.ModuleWiseGraphActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J07-J09 branches: nothing stored to chart, and the server in maintenance (503). */
public class ChartBranchesTest extends ModuleTestBase {

    @Test
    public void nothingStoredShowsNoRecordOnEachChartPage() throws Exception {
        // No requests or tracking are stored, so every chart has nothing to plot.
        loggedIn("asha", "secret1");
        // The Dashboard is opened once its module list holds four items, the seeded module count.
        DashboardActivity dashboard = dashboard(4);
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my_activity);

        // The chart is found by its page title, so the page currently shown decides which chart is
        // returned.
        View bars = chart(dashboard, "Requests per module", R.id.barchart);
        assertEquals(View.GONE, bars.getVisibility());
        assertEquals(View.VISIBLE, page(dashboard, "Requests per module").findViewById(R.id.textNoRecord).getVisibility());
        // The next arrow moves to the pie chart page.
        dashboard.findViewById(R.id.constNext).performClick();
        View pie = chart(dashboard, "Downloads and shares", R.id.piechart);
        assertEquals(View.GONE, pie.getVisibility());
        assertEquals(View.VISIBLE, page(dashboard, "Downloads and shares").findViewById(R.id.textNoRecord).getVisibility());
    }

    @Test
    public void maintenanceOnEachGraphScreenOpensTheMaintenanceScreen() throws Exception {
        loggedIn("asha", "secret1");
        for (int tab : new int[]{R.id.navigation_my_activity, R.id.navigation_team_activity}) {
            // Maintenance is off while the Dashboard loads, so setup succeeds and only the request
            // made by the chosen tab meets the 503.
            server.maintenance = false;
            DashboardActivity dashboard = dashboard(4);
            server.maintenance = true;
            ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(tab);
            assertMaintenance(dashboard);
        }
        // The graph screen is opened directly with the extras a module card would send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleWiseGraphActivity.class)
                .putExtra("campId", "7").putExtra("module_id", "11").putExtra("module_name", "Poster Campaign");
        assertMaintenance(Robolectric.buildActivity(ModuleWiseGraphActivity.class, intent).setup().get());
    }

    private static void assertMaintenance(Activity screen) {
        // The screen finishes when it meets the 503, so that is the sign the request has returned.
        waitUntil(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A null check first gives a plain assertion failure instead of a null pointer when
        // nothing was started.
        assertTrue(next != null);
        assertEquals(MaitainanceActivity.class.getName(), next.getComponent().getClassName());
    }
}
