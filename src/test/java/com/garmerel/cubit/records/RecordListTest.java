/*
 * Covers the record list of a module's form, using the server's two seeded records. It checks
 * opening the list from a module card, showing totals and cards, growing to fourteen records,
 * searching and clearing, routing a card tap by module type, and hiding or refusing the list by
 * permission. Most tests open the list through openList, which logs in, stores the permission
 * string and waits for a given number of cards.
 */
package com.garmerel.cubit.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.DoctorListActivity;
import com.garmerel.cubit.activities.GifMasterListActivity;
import com.garmerel.cubit.activities.PosterTemplateListActivity;
import com.garmerel.cubit.activities.VideoMasterListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J10: the records of a module's form, listed, paged, searched and opened. */
public class RecordListTest extends RecordsTest {

    @Test
    public void moduleCardListsTheRecordsAndARecordOpensThePosterFlow() throws Exception {
        loggedIn("asha", "secret1");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The module list is read once it has an adapter and at least one laid-out row, so the
        // first row's click area exists.
        waitUntil(() -> {
            RecyclerView shown = dashboard.findViewById(R.id.recyclerViewModuleList);
            return shown != null && shown.getAdapter() != null && shown.getChildCount() > 0;
        });
        RecyclerView modules = dashboard.findViewById(R.id.recyclerViewModuleList);
        // Tapping the first module's main area starts the record list, which is then built from
        // that same intent.
        modules.getChildAt(0).findViewById(R.id.constMain).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DoctorListActivity.class.getName(), intent.getComponent().getClassName());

        DoctorListActivity list = Robolectric.buildActivity(DoctorListActivity.class, intent).setup().get();
        waitForCards(list, 2);
        List<String> shown = texts(list);
        // The shown texts are passed as the failure message, so a mismatch prints what the screen
        // held.
        assertTrue(shown.toString(), shown.containsAll(List.of("Doctor List", "(Total Doctor: 2)", "Dr. Mehta", "9811111111", "Dr. Iyer")));
        View card = records(list).getChildAt(0);
        // With create and modify permissions, the edit icon is visible.
        assertEquals(View.VISIBLE, card.findViewById(R.id.imageViewEdit).getVisibility());

        // For module 11, a card tap goes to the poster templates and passes the record id.
        card.findViewById(R.id.doctor_card).performClick();
        Intent poster = shadowOf(list).getNextStartedActivity();
        assertEquals(PosterTemplateListActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("501", poster.getStringExtra("doctor_id"));
    }

    @Test
    public void laterPagesLoadAtTheEndOfTheList() throws Exception {
        // Adds records 901 to 9012, named Dr. Page 1 to 12; i = 1 gives mobile 9000000011 and i =
        // 12 gives 9000000022.
        for (int i = 1; i <= 12; i++) storeRecord("90" + i, "Dr. Page " + i, "90000000" + (10 + i));
        // Fourteen cards, the two seeded records plus the twelve added, must all reach the list,
        // so it has to keep loading as its end is reached.
        DoctorListActivity list = openList("11", PERMISSIONS, 14);
        assertTrue(texts(list).containsAll(List.of("(Total Doctor: 14)", "Dr. Page 12")));
    }

    @Test
    public void searchReloadsTheFirstPageWithTheQueryAndClearResetsIt() throws Exception {
        DoctorListActivity list = openList("11", PERMISSIONS, 2);
        list.findViewById(R.id.imageViewSearch).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.mt_container).getVisibility());
        EditText search = list.findViewById(R.id.mt_editText);
        search.setText("iyer");
        // Firing the IME search action submits the query, and the list reloads with it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForCards(list, 1);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("(Total Doctor: 1)", "Dr. Iyer")));
        // Only the matching record is left; "iyer" matches Dr. Iyer whatever the case.
        assertFalse(shown.contains("Dr. Mehta"));
        search.setText("nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView empty = list.findViewById(R.id.textNoRecords);
        // With no match, the list shows the no-records text instead of cards.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No Doctor Found", empty.getText().toString());
        assertEquals(0, cards(records(list)));

        // The clear control empties the query and reloads the full list of two.
        list.findViewById(R.id.mt_clear).performClick();
        waitForCards(list, 2);
        assertEquals("", search.getText().toString());
    }

    @Test
    public void aRecordTapFollowsTheModuleType() throws Exception {
        // Each pair maps a module id to the activity a card tap should open.
        String[][] routes = {{"12", GifMasterListActivity.class.getName()}, {"13", VideoMasterListActivity.class.getName()}};
        for (String[] route : routes) {
            DoctorListActivity list = openList(route[0], PERMISSIONS, 2);
            // Card 1 is record 502, which is passed on as doctor_id.
            records(list).getChildAt(1).findViewById(R.id.doctor_card).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(route[1], next.getComponent().getClassName());
            assertEquals("502", next.getStringExtra("doctor_id"));
        }
        DoctorListActivity survey = openList("14", PERMISSIONS, 2);
        records(survey).getChildAt(0).findViewById(R.id.doctor_card).performClick();
        // Module 14 opens no screen: the tap shows a toast and starts nothing.
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(survey).getNextStartedActivity());
    }

    @Test
    public void permissionsHideTheEditIconOrCloseTheList() throws Exception {
        DoctorListActivity list = openList("11", "list-modules, list-doctors", 2);
        // Without create and modify permissions, the edit icon keeps its place in the layout but
        // is hidden.
        assertEquals(View.INVISIBLE, records(list).getChildAt(0).findViewById(R.id.imageViewEdit).getVisibility());

        // With only list-modules, the list itself is denied, and it finishes once the dialog's OK
        // is pressed.
        prefs().edit().putString("permission_list", "list-modules").commit();
        DoctorListActivity denied = Robolectric.buildActivity(DoctorListActivity.class, recordList("11")).setup().get();
        assertEquals("Access Denied", dialogMessage());
        pressOk();
        assertTrue(denied.isFinishing());
    }
}
