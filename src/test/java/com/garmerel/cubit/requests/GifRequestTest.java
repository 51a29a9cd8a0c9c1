/*
 * Robolectric tests of the GIF request path, built on RequestTest's helpers. A record tap on
 * module 12 opens the masterfile list, and a masterfile row opens either the template grid or,
 * when it has no templates, the F2 form straight away; the form then submits to the test server.
 * The tests read what the server stored, the dialog message shown and the result lists. They also
 * check the language sheet, a tap without doctor data and the form's refusals.
 */
package com.garmerel.cubit.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.F2FormActivity;
import com.garmerel.cubit.activities.GifFinalListActivity;
import com.garmerel.cubit.activities.GifMasterListActivity;
import com.garmerel.cubit.activities.GifTemplateListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J14: request a personalised GIF, from a record of the gif module. */
public class GifRequestTest extends RequestTest {

    /** Record tap, then a tap on masterfile row i of the GIF list: the screen that opens. */
    private static Intent tapMasterfile(int row) throws Exception {
        // Each call logs in again and walks from the record list, so every test starts from its
        // own record tap.
        Intent tap = recordTap("12");
        assertStarted(GifMasterListActivity.class, tap);
        Activity masters = Robolectric.buildActivity(GifMasterListActivity.class, tap).setup().get();
        // Row 0 has templates and row 1 has none, as the tests using each row assert.
        tapRow(list(masters), row);
        return next(masters);
    }

    @Test
    public void gifRequestThroughTheTemplatesIsSubmittedAndListed() throws Exception {
        Intent templatesIntent = tapMasterfile(0);
        assertStarted(GifTemplateListActivity.class, templatesIntent);
        Activity templates = Robolectric.buildActivity(GifTemplateListActivity.class, templatesIntent).setup().get();
        RecyclerView grid = list(templates);
        assertTrue(grid.getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals(View.VISIBLE, templates.findViewById(R.id.gifView).getVisibility());
        tapRow(grid, 0);
        // tapRow lays the grid out again, so the tick read here is the rebound row's.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.imageViewSelection).getVisibility());
        tapFab(templates);
        Intent formIntent = next(templates);
        assertStarted(F2FormActivity.class, formIntent);

        Activity form = Robolectric.buildActivity(F2FormActivity.class, formIntent).setup().get();
        submitForm(form, "Happy Birthday");
        assertEquals("Your request has been submitted successfully.", dialogMessage());
        JsonObject stored = server.requests().get(0).getAsJsonObject();
        // The stored ids are those of the first template and the first masterfile row tapped
        // above, and the headline reaches the fields object unchanged.
        assertEquals("201", stored.get("template_id").getAsString());
        assertEquals("21", stored.getAsJsonObject("fields").get("masterfile_id").getAsString());
        assertEquals("Happy Birthday", stored.getAsJsonObject("fields").get("headline").getAsString());
        pressOk();
        assertTrue(form.isFinishing());
        // formIntent must still carry module_data, which the helper reads to open both result
        // panels.
        assertListedInProcessThenGenerated(GifFinalListActivity.class, formIntent);
    }

    @Test
    public void closingTheLanguageSheetKeepsTheDefaultLanguage() throws Exception {
        Activity masters = Robolectric.buildActivity(GifMasterListActivity.class, recordTap("12")).setup().get();
        assertClosingTheLanguageSheetKeepsTheDefault(masters);
    }

    @Test
    public void withoutDoctorDataTheMasterfilesAndTemplatesStillOpen() throws Exception {
        // A record with none of the form's fields has no doctor_id, so its tap passes no doctor data.
        Intent tap = recordTap("12");
        // Dropping both extras gives the tap a record without doctor data, and the templates
        // intent must then carry no doctor_data either.
        tap.removeExtra("doctor_id");
        tap.removeExtra("doctor_data");
        Activity masters = Robolectric.buildActivity(GifMasterListActivity.class, tap).setup().get();
        tapRow(list(masters), 0);
        Intent templatesIntent = next(masters);
        assertEquals(null, templatesIntent.getStringExtra("doctor_data"));
        Activity templates = Robolectric.buildActivity(GifTemplateListActivity.class, templatesIntent).setup().get();
        tapRow(list(templates), 0);
        assertEquals(View.VISIBLE, list(templates).getChildAt(0).findViewById(R.id.imageViewSelection).getVisibility());
    }

    @Test
    public void masterfileWithoutTemplatesOpensTheFormWhichChecksFieldsPermissionAndTheServersAnswer() throws Exception {
        Intent formIntent = tapMasterfile(1);
        assertStarted(F2FormActivity.class, formIntent);
        assertNull(formIntent.getParcelableExtra("gif_template_data"));

        Activity form = Robolectric.buildActivity(F2FormActivity.class, formIntent).setup().get();
        // An empty headline gets the required-field message.
        submitForm(form, "");
        assertEquals("Headline is required", dialogMessage());
        pressOk();

        // With the server's first doctor gone, the server answers with its validation message, and
        // the form stays open with no screen started.
        server.doctors().remove(0);
        submitForm(form, "Hello");
        assertEquals("The given data was invalid.", dialogMessage());
        pressOk();
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());

        // A permission list without create-custom-request, read by a freshly built form, makes
        // Submit end in the access-denied dialog and close the form; no attempt in this test
        // stores a request.
        prefs().edit().putString("permission_list", "list-masterfiles").commit();
        Activity denied = Robolectric.buildActivity(F2FormActivity.class, formIntent).setup().get();
        submitForm(denied, "Hello");
        assertEquals(denied.getString(R.string.access_denied), dialogMessage());
        pressOk();
        assertTrue(denied.isFinishing());
        assertEquals(0, server.requests().size());
    }
}
