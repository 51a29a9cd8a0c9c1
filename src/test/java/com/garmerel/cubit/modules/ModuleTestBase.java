package com.garmerel.cubit.modules;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garmerel.cubit.R;
import com.garmerel.cubit.ServerTest;
import com.garmerel.cubit.activities.DashboardActivity;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stored server data and screen lookups shared by the module and chart tests (J06-J09). */
abstract class ModuleTestBase extends ServerTest {

    /**
     * ISO year-month-day text of the current date in the default time zone, the form every stored
     * request and tracking entry uses for "date".
     */
    static String today() {
        return LocalDate.now().toString();
    }

    /** Stores a custom request on the server, as custom/request would (generated or still in process). */
    static void request(String userId, String moduleId, boolean generated, String date) {
        JsonObject request = new JsonObject();
        // Ids are "r" plus the count before adding, so the first is "r0"; they stay distinct only
        // while requests are appended and never removed.
        request.addProperty("id", "r" + server.requests().size());
        request.addProperty("user_id", userId);
        request.addProperty("module_id", moduleId);
        request.addProperty("is_processed", generated);
        request.addProperty("created_ms", System.currentTimeMillis());
        request.addProperty("date", date);
        server.requests().add(request);
    }

    /** Stores a share/download of a result, as custom/share_download_tracking would. */
    static void tracking(String userId, String moduleId, String type) {
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", userId);
        entry.addProperty("module_id", moduleId);
        entry.addProperty("type", type);
        entry.addProperty("date", today());
        server.tracking().add(entry);
    }

    /** The Dashboard of a logged-in user, once its Home tab lists the given number of modules. */
    static DashboardActivity dashboard(int modules) {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        moduleList(dashboard, modules);
        return dashboard;
    }

    /** Waits until the Home tab's module list shows the given number of rows. */
    static RecyclerView moduleList(Activity activity, int rows) {
        // One-element array so the lambda can hand back the view it found; captured locals must be
        // effectively final.
        RecyclerView[] list = new RecyclerView[1];
        // The adapter count alone can match before any row is bound, so at least one laid-out
        // child is also required.
        waitUntil(() -> (list[0] = activity.findViewById(R.id.recyclerViewModuleList)) != null
                && list[0].getAdapter().getItemCount() == rows && list[0].getChildCount() > 0);
        return list[0];
    }

    /** Waits for the graph page with this title and answers its chart (bar or pie, by id). */
    @SuppressWarnings("unchecked")
    static <T extends Chart<?>> T chart(Activity activity, String title, int chartId) {
        View[] page = new View[1];
        // page() answers null until a pager child carrying this title exists, so this waits for
        // the page itself, not just the pager.
        waitUntil(() -> (page[0] = page(activity, title)) != null);
        return (T) page[0].findViewById(chartId);
    }

    static View page(Activity activity, String title) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // A pager not yet inflated gives null, and the search answers null rather than failing.
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.textTitle);
            if (text != null && text.getText().toString().equals(title)) return pager.getChildAt(i);
        }
        return null;
    }

    /** The values of one data set of a chart; stacked bars give all their stacked values in turn. */
    static List<Float> values(ChartData<?> data, int set) {
        List<Float> values = new ArrayList<>();
        IDataSet<?> dataSet = data.getDataSetByIndex(set);
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            // Stacked bars carry a non-null getVals and add every stacked value; plain bars and
            // pie slices add their single getVal. Stacked (2,0) and (0,1) give [2, 0, 0, 1].
            if (dataSet.getEntryForIndex(i) instanceof BarEntry && ((BarEntry) dataSet.getEntryForIndex(i)).getVals() != null) {
                for (float v : ((BarEntry) dataSet.getEntryForIndex(i)).getVals()) values.add(v);
            } else {
                values.add(dataSet.getEntryForIndex(i).getVal());
            }
        }
        return values;
    }

    static List<Float> floats(float... values) {
        List<Float> list = new ArrayList<>();
        for (float v : values) list.add(v);
        return list;
    }

    static List<String> labels(String... labels) {
        return Arrays.asList(labels);
    }

    /** The shown filter sheet, once its rows are laid out. */
    static Dialog filterSheet(int rows) {
        // Always reads the latest dialog; it counts laid-out children, so the wait holds until
        // every row of the sheet exists.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewFilter)).getChildCount() == rows);
        return ShadowDialog.getLatestDialog();
    }

    static Spinner spinner(Dialog sheet, int row) {
        RecyclerView list = sheet.findViewById(R.id.recyclerViewFilter);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the sheet
        // must come from filterSheet first.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.spinner_type);
    }

    /** The options a filter row offers (without its placeholder). */
    static List<String> options(Dialog sheet, int row) {
        Spinner spinner = spinner(sheet, row);
        List<String> options = new ArrayList<>();
        // Starts at 1 because adapter position 0 is the placeholder.
        for (int i = 1; i < spinner.getAdapter().getCount(); i++) options.add(spinner.getAdapter().getItem(i).toString());
        return options;
    }

    /** Picks an option in a filter row as the user would, and lets the row's listener run. */
    static void pick(Dialog sheet, int row, String option) {
        Spinner spinner = spinner(sheet, row);
        // The +1 maps back past the placeholder; an option not offered gives indexOf -1 and so
        // selects the placeholder.
        int position = options(sheet, row).indexOf(option) + 1;
        spinner.setSelection(position);
        waitUntil(() -> true);
    }
}
