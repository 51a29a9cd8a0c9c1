/*
 * Opens a module's graph screen from its card's graph panel after storing requests on two days. It
 * then checks the day axis, the share pie and the period filter. The setup helper stores the
 * requests before the Dashboard loads, so the module's charts are built from that data.
 */
package com.garmerel.cubit.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.ModuleWiseGraphActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

/** J09: a module's own graphs, opened from the graph panel of its card on the Home tab. */
public class ModuleGraphTest extends ModuleTestBase {

    /**
     * Three days back from today, in the ISO date form the stored requests and chart labels use.
     */
    private static final String EARLIER = LocalDate.now().minusDays(3).toString();

    /**
     * Logs in, stores requests and opens the graph screen for the first module card, which has id
     * 11.
     */
    private Activity moduleGraphs() throws Exception {
        loggedIn("asha", "secret1");
        // Module 11 has requests on two days, EARLIER and today. The rows for module 12 and the
        // row with a different first argument are stored too, for the chart to leave out.
        request("1", "11", true, EARLIER);
        request("1", "11", true, today());
        request("1", "11", false, today());
        request("1", "12", true, today());
        request("2", "11", true, today());
        RecyclerView list = moduleList(dashboard(4), 4);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.consModuleGraph).performClick();
        // The card's context is the Dashboard that started the graph screen.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ModuleWiseGraphActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ModuleWiseGraphActivity.class, intent).setup().get();
    }

    @Test
    public void graphPanelOpensTheModulesChartsByDay() throws Exception {
        // One share is tracked, so the pie shows a single "Shares" slice.
        tracking("1", "11", "share");
        Activity graphs = moduleGraphs();
        assertTrue(hasText(graphs.getWindow().getDecorView(), "Poster Campaign"));

        // The day axis holds exactly the two days with requests, oldest first.
        BarChart bars = chart(graphs, "Requests per day", R.id.barchart);
        assertEquals(labels(EARLIER, today()), bars.getData().getXVals());
        assertEquals(floats(1, 0, 1, 1), values(bars.getData(), 0));
        graphs.findViewById(R.id.constNext).performClick();
        PieChart pie = chart(graphs, "Downloads and shares", R.id.piechart);
        assertEquals(labels("Shares"), pie.getData().getXVals());
    }

    @Test
    public void periodFilterNarrowsTheDaysAndClearAllRestoresThem() throws Exception {
        Activity graphs = moduleGraphs();
        // Reading the chart first waits for the screen's data, so the filter icon is checked after
        // loading.
        chart(graphs, "Requests per day", R.id.barchart);
        View filter = graphs.findViewById(R.id.imageViewFilter);
        assertEquals(View.VISIBLE, filter.getVisibility());

        filter.performClick();
        Dialog sheet = filterSheet(3);
        // Choosing "Today" narrows the axis to one label. Applying it reloads the chart.
        pick(sheet, 0, "Today");
        sheet.findViewById(R.id.btnApply).performClick();
        // The chart is looked up again on each poll, since reloading may replace what it returns.
        waitUntil(() -> ((BarChart) chart(graphs, "Requests per day", R.id.barchart)).getData().getXVals().equals(labels(today())));

        filter.performClick();
        filterSheet(3).findViewById(R.id.btnClearAll).performClick();
        // Clearing the filter brings back both days.
        waitUntil(() -> ((BarChart) chart(graphs, "Requests per day", R.id.barchart)).getData().getXVals().size() == 2);
    }

    /**
     * Searches the view tree depth first for a TextView with exactly this text.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
