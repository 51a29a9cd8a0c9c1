/*
 * Seeds stored requests for two team members and checks the per-member bars of the Team Activity
 * charts. It then covers a user whose only permission is the team one, and narrows that chart
 * through the zone and city filters.
 */
package com.garmerel.cubit.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J08: the Team Activity charts, counted by the server from every member's stored requests. */
public class TeamActivityTest extends ModuleTestBase {

    private static final String CHART = "Requests per team member";

    @Test
    public void teamActivityTabShowsRequestsPerMember() throws Exception {
        loggedIn("asha", "secret1");
        request("1", "11", true, today());
        request("1", "12", true, today());
        request("2", "11", false, today());
        DashboardActivity dashboard = dashboard(4);
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_team_activity);

        // Asha's two generated rows and Ravi's one in-process row give the pairs 2, 0 and 0, 1.
        BarChart bars = chart(dashboard, CHART, R.id.barchart);
        assertEquals(labels("Asha", "Ravi"), bars.getData().getXVals());
        // stacked: generated, in process per member
        assertEquals(floats(2, 0, 0, 1), values(bars.getData(), 0));
    }

    @Test
    public void soleTeamPermissionOpensTeamChartsWhoseZoneAndCityFilterNarrowsThem() throws Exception {
        server.setPermissions("user-team-activity");
        loggedIn("asha", "secret1");
        request("1", "11", true, today());
        request("2", "11", true, today());
        // The Dashboard is built without dashboard(4) because, with only the team permission, it
        // opens straight on the team charts and hides the bottom navigation, as the next two
        // assertions check.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(labels("Asha", "Ravi"), ((BarChart) chart(dashboard, CHART, R.id.barchart)).getData().getXVals());
        assertEquals(View.GONE, dashboard.findViewById(R.id.navigation).getVisibility());

        shadowOf(dashboard).clickMenuItem(R.id.action_filter);
        Dialog sheet = filterSheet(4);
        pick(sheet, 2, "North");
        // Picking the North zone narrows the city row to Delhi alone; applying that leaves only
        // Ravi's bar.
        assertEquals(labels("Delhi"), options(sheet, 3));
        pick(sheet, 3, "Delhi");
        sheet.findViewById(R.id.btnApply).performClick();
        waitUntil(() -> ((BarChart) chart(dashboard, CHART, R.id.barchart)).getData().getXVals().equals(labels("Ravi")));
    }
}
