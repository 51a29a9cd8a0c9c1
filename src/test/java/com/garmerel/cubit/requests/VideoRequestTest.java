/*
 * Robolectric tests of the video request path on module 13. A record tap opens the masterfile
 * list, a masterfile row opens the paged template grid, and a template plus the FAB open the F2
 * form, whose submit stores the request. The second test grows the seed so the grid spans two
 * pages. It then checks that returning to the screen and scrolling to the end asks for no page
 * after the last.
 */
package com.garmerel.cubit.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoTemplateListAdapter;

import com.garmerel.cubit.activities.F2FormActivity;
import com.garmerel.cubit.activities.VideoFinalListActivity;
import com.garmerel.cubit.activities.VideoMasterListActivity;
import com.garmerel.cubit.activities.VideoTemplateListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J15: request a personalised video, from a record of the video module. */
public class VideoRequestTest extends RequestTest {

    @Test
    public void videoRequestThroughTheTemplatesIsSubmittedAndListed() throws Exception {
        Intent tap = recordTap("13");
        assertStarted(VideoMasterListActivity.class, tap);
        Activity masters = Robolectric.buildActivity(VideoMasterListActivity.class, tap).setup().get();
        // The language sheet is checked on the masterfile list before any row is tapped.
        assertClosingTheLanguageSheetKeepsTheDefault(masters);
        tapRow(list(masters), 0);
        Intent templatesIntent = next(masters);
        assertStarted(VideoTemplateListActivity.class, templatesIntent);

        // The preview player loads the masterfile as served (a stub MP4 with no tracks): the
        // screen's error branch reports it.
        Activity templates = Robolectric.buildActivity(VideoTemplateListActivity.class, templatesIntent).setup().get();
        waitUntil(() -> "Cannot Play Video".equals(ShadowToast.getTextOfLatestToast()));

        // Selection and submit go on after the player's error toast, so a clip that cannot play
        // does not block the request.
        tapRow(list(templates), 0);
        tapFab(templates);
        Intent formIntent = next(templates);
        assertStarted(F2FormActivity.class, formIntent);
        Activity form = Robolectric.buildActivity(F2FormActivity.class, formIntent).setup().get();
        submitForm(form, "Season's Greetings");
        assertEquals("Your request has been submitted successfully.", dialogMessage());
        JsonObject stored = server.requests().get(0).getAsJsonObject();
        // Template 301 and masterfile 31 are the first rows tapped on each list.
        assertEquals("301", stored.get("template_id").getAsString());
        assertEquals("31", stored.getAsJsonObject("fields").get("masterfile_id").getAsString());
        pressOk();
        assertTrue(form.isFinishing());
        assertListedInProcessThenGenerated(VideoFinalListActivity.class, formIntent);
    }

    @Test
    public void afterTheLastPageAReturnToTheTemplatesAsksForNoFurtherPage() throws Exception {
        JsonArray seeded = server.seed().getAsJsonArray("templates");
        // Ten copies of the seeded template at index 4, with ids 310 to 319, are appended to the
        // seed's templates.
        for (int i = 0; i < 10; i++) {
            JsonObject template = seeded.get(4).getAsJsonObject().deepCopy();
            template.addProperty("id", String.valueOf(310 + i));
            seeded.add(template);
        }
        Activity masters = Robolectric.buildActivity(VideoMasterListActivity.class, recordTap("13")).setup().get();
        tapRow(list(masters), 0);
        ActivityController<VideoTemplateListActivity> screen = Robolectric.buildActivity(VideoTemplateListActivity.class, next(masters)).setup();
        RecyclerView grid = list(screen.get());
        VideoTemplateListAdapter templates = (VideoTemplateListAdapter) grid.getAdapter();
        waitUntil(() -> templates.getItemCount() == 11); // page 1: 10 templates and the loading footer
        // Scrolling to the footer at position 10 loads page 2, and the wait ends once 319 is the
        // last item.
        grid.scrollToPosition(10);
        waitUntil(() -> "319".equals(templates.getItem(templates.getItemCount() - 1).getId()));

        // Pausing and resuming, then scrolling to the top and back to the end, gives the screen a
        // chance to ask for a third page.
        screen.pause().resume();
        grid.scrollToPosition(0);
        waitUntil(() -> true);
        grid.scrollToPosition(10);
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        // After a second of settling there are still 11 items with 319 at index 10, so no further
        // page and no loading footer were added.
        assertEquals(11, templates.getItemCount());
        assertEquals("319", templates.getItem(10).getId());
    }
}
