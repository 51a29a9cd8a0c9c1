/*
 * Robolectric tests of the poster request path on module 11. A record tap opens the template grid,
 * and a selected template plus the FAB open the F2 form. The form's submit asks the server to
 * generate a preview and opens the preview screen, whose Submit stores the request. toForm and
 * toPreview replay those steps for each test, so each test gets its own login and record tap. The
 * tests check stored ids, dialogs and the language sheet's effect on the grid, and they cover
 * refusals by permission, by server validation and by a failed generate call.
 */
package com.garmerel.cubit.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.F2FormActivity;
import com.garmerel.cubit.activities.PosterFinalListActivity;
import com.garmerel.cubit.activities.PosterTemplateListActivity;
import com.garmerel.cubit.activities.PosterTemplatePreviewActivity;
import com.garmerel.cubit.models.PosterTemplateListModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PosterTemplateAdapter;

/** J13: request a personalised poster, from a record of the image module. */
public class PosterRequestTest extends RequestTest {

    /**
     * Record tap, first then second template (single selection keeps only the second), proceed:
     * the F2 form.
     */
    private static Activity toForm() throws Exception {
        // Module 11 is the one whose record tap opens the poster template grid, as the next
        // assertion checks.
        Intent tap = recordTap("11");
        assertStarted(PosterTemplateListActivity.class, tap);
        Activity templates = Robolectric.buildActivity(PosterTemplateListActivity.class, tap).setup().get();
        tapRow(list(templates), 0);
        // The second tap replaces the first, so the request later stores template 102.
        tapRow(list(templates), 1);
        tapFab(templates);
        Intent formIntent = next(templates);
        assertStarted(F2FormActivity.class, formIntent);
        return Robolectric.buildActivity(F2FormActivity.class, formIntent).setup().get();
    }

    /** The headline typed on the form: the preview's intent, with the preview the server generated. */
    private static Intent toPreview() throws Exception {
        Activity form = toForm();
        submitForm(form, "Happy Doctors Day");
        // The form's submit ends in the preview screen, whose templateImage must be a file URL on
        // the test server ending in _poster.png.
        Intent previewIntent = next(form);
        assertStarted(PosterTemplatePreviewActivity.class, previewIntent);
        String preview = previewIntent.getStringExtra("templateImage");
        assertTrue(preview.startsWith(server.baseUrl() + "files/") && preview.endsWith("_poster.png"));
        return previewIntent;
    }

    @Test
    public void posterRequestIsSubmittedAndListedInProcessThenGenerated() throws Exception {
        Intent previewIntent = toPreview();
        Activity preview = Robolectric.buildActivity(PosterTemplatePreviewActivity.class, previewIntent).setup().get();
        // texts walks the doctor-data list, nested rows included, looking for the record's name.
        assertTrue(texts(preview.findViewById(R.id.recyclerViewDoctorData)).contains("Dr. Mehta"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.card_template_file).getVisibility());

        preview.findViewById(R.id.btn_submit).performClick();
        assertEquals("Your request has been submitted successfully.", dialogMessage());
        JsonObject stored = server.requests().get(0).getAsJsonObject();
        assertEquals("102", stored.get("template_id").getAsString());
        // 102 is the second template tapped in toForm, and 501 is the id under which the record's
        // doctor is stored.
        assertEquals("501", stored.getAsJsonObject("doctor").get("id").getAsString());
        assertEquals("Happy Doctors Day", stored.getAsJsonObject("fields").get("headline").getAsString());

        pressOk();
        // Pressing OK is expected to open the dashboard and finish the preview.
        assertStarted(DashboardActivity.class, next(preview));
        assertTrue(preview.isFinishing());
        assertListedInProcessThenGenerated(PosterFinalListActivity.class, previewIntent);
    }

    @Test
    public void templateListAsksForATemplatePreviewsOneAndFollowsTheLanguageSheet() throws Exception {
        Activity templates = Robolectric.buildActivity(PosterTemplateListActivity.class, recordTap("11")).setup().get();
        RecyclerView grid = list(templates);
        // Waiting for rows first means the refusal below comes from the missing selection, not
        // from an empty grid.
        waitUntil(() -> grid.getChildCount() > 0);
        tapFab(templates);
        assertEquals("Please Select Template", dialogMessage());
        pressOk();
        assertNull(shadowOf(templates).getNextStartedActivity());

        // The eye icon of the first row must open a popup preview.
        grid.getChildAt(0).findViewById(R.id.imageViewEye).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Before any language change the grid holds templates 101 and 102. After the helper
        // restores the default, picking the second language and submitting must reload the grid to
        // 103 alone.
        assertEquals(List.of("101", "102"), ids(grid));
        assertClosingTheLanguageSheetKeepsTheDefault(templates);
        templates.findViewById(R.id.imageViewSelectLanguage).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        tapRow(sheet.findViewById(R.id.recyclerViewLanguage), 1);
        sheet.findViewById(R.id.imageViewSubmit).performClick();
        waitUntil(() -> ids(grid).equals(List.of("103")));
    }

    @Test
    public void previewRefusesWithoutPermissionAndReportsTheServersRefusal() throws Exception {
        Intent previewIntent = toPreview();
        // A permission list lacking create-custom-request makes a new preview screen refuse and
        // close.
        prefs().edit().putString("permission_list", "list-templates").commit();
        Activity denied = Robolectric.buildActivity(PosterTemplatePreviewActivity.class, previewIntent).setup().get();
        denied.findViewById(R.id.btn_submit).performClick();
        assertEquals(denied.getString(R.string.access_denied), dialogMessage());
        pressOk();
        assertTrue(denied.isFinishing());

        prefs().edit().putString("permission_list", PERMISSIONS).commit();
        // With full permissions back, dropping the server's first doctor makes the server refuse
        // the submit, and the screen stays open with nothing stored.
        server.doctors().remove(0);
        Activity preview = Robolectric.buildActivity(PosterTemplatePreviewActivity.class, previewIntent).setup().get();
        preview.findViewById(R.id.btn_submit).performClick();
        assertEquals("The given data was invalid.", dialogMessage());
        assertEquals(0, server.requests().size());
        assertFalse(preview.isFinishing());
    }

    @Test
    public void formShowsTheGenerateCallsRefusalAndOpensNoPreview() throws Exception {
        Activity form = toForm();
        // Removing the seeded template at index 1 after the form opens makes the generate call
        // come back refused, so no preview is started.
        server.seed().getAsJsonArray("templates").remove(1);
        submitForm(form, "Happy Doctors Day");
        assertEquals("The given data was invalid.", dialogMessage());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * Collects the ids the adapter holds, skipping null entries.
     */
    private static List<String> ids(RecyclerView grid) {
        List<String> ids = new ArrayList<>();
        for (PosterTemplateListModel.Data template : ((PosterTemplateAdapter) grid.getAdapter()).getTemplates()) {
            if (template != null) ids.add(template.getId());
        }
        return ids;
    }
}
