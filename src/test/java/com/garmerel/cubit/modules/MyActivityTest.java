/*
 * Seeds stored requests and share/download entries on the server, opens the Dashboard and switches
 * to My Activity. myActivityTab is the shared setup. The first test reads the bar page, then moves
 * to the pie page. The second test drives the filter sheet and watches the bar chart reload.
 */
package com.garmerel.cubit.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.viewpager.widget.ViewPager;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

/** J07: the My Activity tab's charts, counted by the server from the user's stored requests. */
public class MyActivityTest extends ModuleTestBase {

    private DashboardActivity myActivityTab() throws Exception {
        loggedIn("asha", "secret1");
        request("1", "11", true, today());
        request("1", "11", true, today());
        request("1", "11", false, today());
        request("1", "12", true, today());
        // The user 2 request must not be counted; the asserted totals come from the four user 1
        // rows alone.
        request("2", "11", true, today());
        // dashboard(4) waits for four module rows on Home, so the tab switch happens only after
        // the module list has loaded.
        DashboardActivity dashboard = dashboard(4);
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my_activity);
        return dashboard;
    }

    @Test
    public void myActivityTabShowsTheUsersChartsPageByPage() throws Exception {
        tracking("1", "11", "download");
        tracking("1", "11", "download");
        tracking("1", "12", "share");
        DashboardActivity dashboard = myActivityTab();

        BarChart bars = chart(dashboard, "Requests per module", R.id.barchart);
        assertEquals(labels("Poster Campaign", "Greeting GIF"), bars.getData().getXVals());
        // Set 0 counts generated requests per module: module 11 has two generated rows and module
        // 12 has one, giving [2, 1]. Set 1 counts the single in-process row of module 11, giving
        // [1, 0].
        assertEquals(floats(2, 1), values(bars.getData(), 0));
        assertEquals(floats(1, 0), values(bars.getData(), 1));

        dashboard.findViewById(R.id.constNext).performClick();
        assertEquals(1, ((ViewPager) dashboard.findViewById(R.id.pager)).getCurrentItem());
        // The pie page is looked up by its own title, so the check waits for that page to exist
        // after the swipe.
        PieChart pie = chart(dashboard, "Downloads and shares", R.id.piechart);
        assertEquals(labels("Downloads", "Shares"), pie.getData().getXVals());
        // Two download entries and one share entry give [2, 1].
        assertEquals(floats(2, 1), values(pie.getData(), 0));
    }

    @Test
    public void filterSheetCascadesAndApplyOrClearAllReloads() throws Exception {
        DashboardActivity dashboard = myActivityTab();
        chart(dashboard, "Requests per module", R.id.barchart);

        shadowOf(dashboard).clickMenuItem(R.id.action_filter);
        Dialog sheet = filterSheet(4);
        // Before a zone is picked, the city row offers only its placeholder, which options leaves
        // out.
        assertEquals(labels(), options(sheet, 3));
        pick(sheet, 2, "West");
        assertEquals(labels("Pune", "Mumbai"), options(sheet, 3));
        pick(sheet, 3, "Pune");
        pick(sheet, 0, "Greeting GIF");
        sheet.findViewById(R.id.btnApply).performClick();
        // chart is called on each poll, so the check reads whatever chart the titled page holds
        // after the reload. A single label means only the picked module is left.
        waitUntil(() -> ((BarChart) chart(dashboard, "Requests per module", R.id.barchart)).getData().getXVals().size() == 1);
        assertEquals(labels("Greeting GIF"), ((BarChart) chart(dashboard, "Requests per module", R.id.barchart)).getData().getXVals());

        shadowOf(dashboard).clickMenuItem(R.id.action_filter);
        filterSheet(4).findViewById(R.id.btnClearAll).performClick();
        waitUntil(() -> ((BarChart) chart(dashboard, "Requests per module", R.id.barchart)).getData().getXVals().size() == 2);
    }
}
