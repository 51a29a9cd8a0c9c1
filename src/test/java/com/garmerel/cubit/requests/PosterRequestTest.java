package com.garmerel.cubit.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.F2FormActivity;
import com.garmerel.cubit.activities.PosterTemplateListActivity;
import com.garmerel.cubit.activities.PosterTemplatePreviewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J13: request a personalised poster, from a record of the image module. */
public class PosterRequestTest extends RequestTest {

    @Test
    public void posterRequestIsSubmittedAndListedInProcess() throws Exception {
        Intent tap = recordTap("11");
        assertStarted(PosterTemplateListActivity.class, tap);

        Activity templates = Robolectric.buildActivity(PosterTemplateListActivity.class, tap).setup().get();
        RecyclerView grid = list(templates);
        tapRow(grid, 1);
        tapFab(templates);
        Intent formIntent = next(templates);
        assertStarted(F2FormActivity.class, formIntent);

        Activity form = Robolectric.buildActivity(F2FormActivity.class, formIntent).setup().get();
        submitForm(form, "Happy Doctors Day");
        Intent previewIntent = next(form);
        assertStarted(PosterTemplatePreviewActivity.class, previewIntent);

        Activity preview = Robolectric.buildActivity(PosterTemplatePreviewActivity.class, previewIntent).setup().get();
        RecyclerView rows = preview.findViewById(R.id.recyclerViewDoctorData);
        preview.findViewById(R.id.btn_submit).performClick();
        assertEquals("Your request has been submitted successfully.", dialogMessage());

        JsonObject stored = server.requests().get(0).getAsJsonObject();
        assertEquals("102", stored.get("template_id").getAsString());
        assertEquals("501", stored.getAsJsonObject("doctor").get("id").getAsString());
        assertEquals("Happy Doctors Day", stored.getAsJsonObject("fields").get("headline").getAsString());

        pressOk();
        assertStarted(DashboardActivity.class, next(preview));
        assertTrue(preview.isFinishing());
    }
}
