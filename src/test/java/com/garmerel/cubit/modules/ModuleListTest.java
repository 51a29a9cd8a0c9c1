/*
 * Checks the Home tab's module list on the Dashboard: the request counts on a card, the screen
 * each card panel opens, and how permissions hide panels or deny the record list. It also covers
 * an empty list, a 503 during loading, and paging through 16 modules. Module and request data come
 * from the fake server's seed and stored requests, which each test changes before the Dashboard is
 * built.
 */
package com.garmerel.cubit.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.DoctorListActivity;
import com.garmerel.cubit.activities.MaitainanceActivity;
import com.garmerel.cubit.activities.ModuleWiseGraphActivity;
import com.garmerel.cubit.activities.PosterFinalListActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.activity.ModuleListFragment;
import app.adapter.ModuleListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J06: the module list of the Home tab. */
public class ModuleListTest extends ModuleTestBase {

    @Test
    public void homeTabListsModulesAndEachPanelOpensItsScreen() throws Exception {
        loggedIn("asha", "secret1");
        // One stored request is generated and two are not, which the card shows as 1 generated and
        // 2 requested.
        request("1", "11", true, today());
        request("1", "11", false, today());
        request("1", "11", false, today());
        Activity dashboard = dashboard(4);
        RecyclerView list = moduleList(dashboard, 4);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // The counts are filled in only after the card is expanded, so the test polls for them.
        card.findViewById(R.id.imageViewExpand).performClick();
        waitUntil(() -> ((TextView) card.findViewById(R.id.textViewRequestedCount)).getText().toString().equals("2"));
        assertEquals("1", ((TextView) card.findViewById(R.id.textViewGeneratedCount)).getText().toString());

        // The main panel opens the doctor list, and the generated and requested panels open the
        // same final list screen.
        card.findViewById(R.id.constMain).performClick();
        assertEquals(DoctorListActivity.class.getName(), next(dashboard).getComponent().getClassName());
        card.findViewById(R.id.constGeneratd).performClick();
        Intent generated = next(dashboard);
        assertEquals(PosterFinalListActivity.class.getName(), generated.getComponent().getClassName());
        // The IS_FROM extra tells the final list screen which panel opened it.
        assertEquals("IsGenerated", generated.getStringExtra("IS_FROM"));
        card.findViewById(R.id.constRequested).performClick();
        assertEquals("IsProcessed", next(dashboard).getStringExtra("IS_FROM"));
        // The graph panel passes the card's module id, 11 for the first card.
        card.findViewById(R.id.consModuleGraph).performClick();
        Intent graph = next(dashboard);
        assertEquals(ModuleWiseGraphActivity.class.getName(), graph.getComponent().getClassName());
        assertEquals("11", graph.getStringExtra("module_id"));

        // The fourth card has to be scrolled into view before its holder exists.
        list.scrollToPosition(3);
        waitUntil(() -> list.findViewHolderForAdapterPosition(3) != null);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.constGeneratd).performClick();
        // The fourth module's generated panel shows a toast and starts no screen.
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionsDecideThePanelsAndTheRecordList() throws Exception {
        loggedIn("asha", "secret1");
        // The graph permission is granted without the request list permission, so the graph panel
        // shows and the request panels are hidden.
        server.setPermissions("list-modules", "user-my-activity", "user-module-activity-graph");
        Activity dashboard = dashboard(4);
        View card = moduleList(dashboard, 4).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, card.findViewById(R.id.consModuleGraph).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.constRequested).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.constGeneratd).getVisibility());
        card.findViewById(R.id.constMain).performClick();
        // Without the list permission, the main panel starts nothing and shows the access denied
        // dialog.
        assertEquals(null, shadowOf(dashboard).getNextStartedActivity());
        assertEquals(dashboard.getString(R.string.access_denied), dialogText());

        server.setPermissions("list-modules", "user-my-activity", "custom-request-list");
        // A fresh Dashboard is built so that the new permissions apply when its cards are bound.
        card = moduleList(dashboard(4), 4).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, card.findViewById(R.id.consModuleGraph).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.constRequested).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.constGeneratd).getVisibility());
    }

    @Test
    public void emptyListShowsNoRecordsAnd503OpensMaintenance() throws Exception {
        loggedIn("asha", "secret1");
        JsonArray modules = server.seed().getAsJsonArray("modules");
        while (modules.size() > 0) modules.remove(0);
        // The Dashboard is built directly because the list never reaches a count to wait for.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The Home fragment may not be attached yet, so its view is checked for null first.
        waitUntil(() -> homeTab(dashboard) != null && homeTab(dashboard).findViewById(R.id.textNoRecords).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, homeTab(dashboard).findViewById(R.id.recyclerViewModuleList).getVisibility());

        server.maintenance = true;
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_module_list);
        waitUntil(dashboard::isFinishing);
        assertEquals(MaitainanceActivity.class.getName(), next(dashboard).getComponent().getClassName());
    }

    @Test
    public void scrollingLoadsPagesUntilTheLast() throws Exception {
        loggedIn("asha", "secret1");
        JsonArray modules = server.seed().getAsJsonArray("modules");
        // Twelve copies with ids 20 to 31 join the four seeded modules, 16 in all.
        for (int i = 0; i < 12; i++) {
            JsonObject module = modules.get(0).getAsJsonObject().deepCopy();
            module.addProperty("id", String.valueOf(20 + i));
            module.addProperty("name", "Extra " + i);
            modules.add(module);
        }
        Activity dashboard = dashboard(11); // page 1: 10 modules and the loading footer
        RecyclerView list = moduleList(dashboard, 11);
        // Scrolling to the footer at index 10 loads page 2, which holds the 6 remaining modules.
        list.scrollToPosition(10);
        // 10 plus 6 gives 16 with no footer, because page 2 is the last page.
        moduleList(dashboard, 16);
        list.scrollToPosition(15);
        // After scrolling to the last item, one more run of pending work still leaves 16 items: no
        // further page is requested.
        waitUntil(() -> true);
        assertEquals(16, list.getAdapter().getItemCount());
        // The last copy added, "Extra 11", ends up at the final index, 15.
        assertEquals("Extra 11", ((ModuleListAdapter) list.getAdapter()).getItem(15).getName());
    }

    /**
     * Returns null unless the fragment container currently holds the module list.
     */
    private static View homeTab(FragmentActivity dashboard) {
        Fragment fragment = dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment instanceof ModuleListFragment ? fragment.getView() : null;
    }

    private static String dialogText() {
        // Reads the message text of the most recently shown dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtViewDescription)).getText().toString();
    }

    /**
     * Fails with an assertion, instead of a null pointer, when the activity started nothing.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }
}
