/*
 * Checks what DashboardActivity shows a logged-in user, depending on the permissions and app
 * version the test server returns. Where content depends on the campaign load, tests wait for the
 * bottom tabs to appear. Only then do they read the drawer header and items, the speed-dial
 * labels, the tabs, the first fragment and the stored permission list. Other tests cover an
 * offline start followed by a resume once the network returns, and a reduced permission set. The
 * last covers a higher Android version from the server, which sends the user to the update screen
 * before the dashboard loads.
 */
package com.garmerel.cubit.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.ActivityUpdateApp;
import com.garmerel.cubit.activities.DashboardActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.activity.ModuleListFragment;

/** J04: dashboard start: version gate, campaign, what the permissions allow. */
public class DashboardActivityTest extends SessionTest {

    /**
     * Collects each speed-dial action's label in order, so a test can compare the whole set of
     * actions with one list equality. getLabel needs a context to resolve the label.
     */
    private static List<String> speedDialLabels(DashboardActivity dashboard) {
        List<String> labels = new ArrayList<>();
        for (SpeedDialActionItem item : ((SpeedDialView) dashboard.findViewById(R.id.speedDial)).getActionItems()) {
            labels.add(item.getLabel(dashboard));
        }
        return labels;
    }

    @Test
    public void campaignShapesDashboard() throws Exception {
        loggedIn("asha", "secret1");
        DashboardActivity dashboard = loadedDashboard();
        View header = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Campaign Code: CUBIT01", ((TextView) header.findViewById(R.id.textViewCampCode)).getText().toString());
        // The header shows the stored first name "Asha", not the typed login name "asha".
        assertEquals("Username: Asha", ((TextView) header.findViewById(R.id.textViewUserName)).getText().toString());
        Menu drawer = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        assertTrue(drawer.findItem(R.id.nav_feedback).isVisible());
        assertTrue(drawer.findItem(R.id.nav_hocommuncation).isVisible());
        // With the server's default permissions, the speed dial offers exactly Doctor and then
        // Chemist, in that order.
        assertEquals(List.of("Doctor", "Chemist"), speedDialLabels(dashboard));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.speedDial).getVisibility());
        Menu tabs = ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).getMenu();
        assertTrue(tabs.findItem(R.id.navigation_module_list).isVisible());
        assertTrue(tabs.findItem(R.id.navigation_my_activity).isVisible());
        assertTrue(tabs.findItem(R.id.navigation_team_activity).isVisible());
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ModuleListFragment);
        // The permissions are saved as one string joined by comma and space, so the prefix check
        // pins the first two entries and their order without listing the rest.
        assertTrue(prefs().getString("permission_list", "").startsWith("list-modules, user-my-activity, "));
    }

    @Test
    public void resumingOnlineHidesTheNoInternetText() throws Exception {
        loggedIn("asha", "secret1");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network info is kept so that it can be restored after the offline start.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network before setup makes the dashboard start offline and show the
        // no-connection text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        TextView status = dashboard.findViewById(R.id.textNoRecords);
        assertEquals("Please check your internet connection and try again.", status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Pausing and then resuming runs the resume path again with the network back. Waiting for
        // the bottom tabs shows the load finished before the text is checked as gone.
        controller.pause().resume();
        waitUntil(() -> dashboard.findViewById(R.id.navigation).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void fewerPermissionsShowLess() throws Exception {
        // The permissions are set before login, so both the stored list and the dashboard see only
        // these two.
        server.setPermissions("list-modules", "user-my-activity");
        loggedIn("asha", "secret1");
        DashboardActivity dashboard = loadedDashboard();
        Menu drawer = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        assertFalse(drawer.findItem(R.id.nav_feedback).isVisible());
        assertFalse(drawer.findItem(R.id.nav_hocommuncation).isVisible());
        // The check is only that the speed dial is not VISIBLE, so either INVISIBLE or GONE
        // passes.
        assertTrue(dashboard.findViewById(R.id.speedDial).getVisibility() != View.VISIBLE);
        Menu tabs = ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).getMenu();
        assertTrue(tabs.findItem(R.id.navigation_my_activity).isVisible());
        assertFalse(tabs.findItem(R.id.navigation_team_activity).isVisible());
    }

    @Test
    public void newerAppVersionOpensUpdateScreen() throws Exception {
        // The version is set before login, and the dashboard is not awaited: it starts
        // ActivityUpdateApp and finishes itself instead of loading.
        server.setAndroidVersion("99");
        loggedIn("asha", "secret1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(ActivityUpdateApp.class.getName(), nextScreen(dashboard));
        assertTrue(dashboard.isFinishing());
    }
}
