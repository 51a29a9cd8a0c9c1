package com.garmerel.cubit.results;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.PosterFinalListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J16 and J17: the poster results list and its actions. */
public class PosterResultsTest extends ResultsTestBase {

    @Test
    public void generatedPanelListsPostersAndTheFilterNarrowsThem() throws Exception {
        session();
        submit("11", "501", "1", "101", null);
        submit("11", "502", "2", "103", null);
        server.generationDelayMs = 0;
        PosterFinalListActivity screen = Robolectric.buildActivity(PosterFinalListActivity.class,
                cardIntent(PosterFinalListActivity.class, "11", "IsGenerated")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewActionGeneratedList);
        waitForCards(list, 2);
        RecyclerView rows = list.getChildAt(0).findViewById(R.id.RecyclerVIew);
        assertEquals("Dr. Mehta", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());

        screen.findViewById(R.id.imageViewFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.input_layout_languages).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        languages.getListView().performItemClick(null, 1, 1);
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Hindi", ((TextView) filter.findViewById(R.id.languageName)).getText().toString());
        filter.findViewById(R.id.btnSubmit).performClick();
        waitForCards(list, 1);
        rows = list.getChildAt(0).findViewById(R.id.RecyclerVIew);
        assertEquals("Dr. Iyer", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }
}
