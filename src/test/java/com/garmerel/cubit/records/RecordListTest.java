package com.garmerel.cubit.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.ServerTest;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.DoctorListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J10: the records of a module's form, listed and searched. */
public class RecordListTest extends ServerTest {

    @Test
    public void moduleCardListsRecords() throws Exception {
        loggedIn("asha", "secret1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView modules = dashboard.findViewById(R.id.recyclerViewModuleList);
        waitUntil(() -> modules != null && modules.getAdapter() != null && modules.getAdapter().getItemCount() > 0);
        modules.measure(0, 0);
        modules.layout(0, 0, 1080, 4000);
        modules.getChildAt(0).findViewById(R.id.constMain).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DoctorListActivity.class.getName(), intent.getComponent().getClassName());
        DoctorListActivity list = Robolectric.buildActivity(DoctorListActivity.class, intent).setup().get();
        RecyclerView records = list.findViewById(R.id.recyclerViewActionDoctorList);
        waitUntil(() -> records.getAdapter().getItemCount() == 2);
        assertEquals("(Total Doctor: 2)", ((TextView) list.findViewById(R.id.textViewTotalDoctor)).getText().toString());
    }
}
