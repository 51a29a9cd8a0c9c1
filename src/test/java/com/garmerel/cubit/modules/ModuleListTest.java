package com.garmerel.cubit.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.DoctorListActivity;
import com.garmerel.cubit.activities.ModuleWiseGraphActivity;
import com.garmerel.cubit.activities.PosterFinalListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J06: the module list of the Home tab. */
public class ModuleListTest extends ModuleTestBase {

    @Test
    public void homeTabListsModulesAndEachPanelOpensItsScreen() throws Exception {
        loggedIn("asha", "secret1");
        request("1", "11", true, today());
        request("1", "11", false, today());
        request("1", "11", false, today());
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = moduleList(dashboard, 4);

        View card = list.findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.imageViewExpand).performClick();
        waitUntil(() -> ((TextView) card.findViewById(R.id.textViewRequestedCount)).getText().toString().equals("2"));
        assertEquals("1", ((TextView) card.findViewById(R.id.textViewGeneratedCount)).getText().toString());

        card.findViewById(R.id.constMain).performClick();
        assertEquals(DoctorListActivity.class.getName(), next(dashboard).getComponent().getClassName());
        card.findViewById(R.id.constGeneratd).performClick();
        Intent generated = next(dashboard);
        assertEquals(PosterFinalListActivity.class.getName(), generated.getComponent().getClassName());
        assertEquals("IsGenerated", generated.getStringExtra("IS_FROM"));
        card.findViewById(R.id.constRequested).performClick();
        assertEquals("IsProcessed", next(dashboard).getStringExtra("IS_FROM"));
        card.findViewById(R.id.consModuleGraph).performClick();
        Intent graph = next(dashboard);
        assertEquals(ModuleWiseGraphActivity.class.getName(), graph.getComponent().getClassName());
        assertEquals("11", graph.getStringExtra("module_id"));
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }
}
