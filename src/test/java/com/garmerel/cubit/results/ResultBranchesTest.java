/*
 * Covers the result screens' fallback paths against the test server. Requests left ungenerated are
 * opened through the Requested panel, where tapping a card's open and share icons only shows
 * toasts, starts nothing and records no tracking. A module with no generated requests and no
 * languages is checked for its empty-list text and for the filter's no-language message. A server
 * in maintenance mode makes the screen finish and open the maintenance screen.
 */
package com.garmerel.cubit.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.GifFinalListActivity;
import com.garmerel.cubit.activities.MaitainanceActivity;
import com.garmerel.cubit.activities.PosterFinalListActivity;
import com.garmerel.cubit.activities.VideoFinalListActivity;
import com.garmerel.cubit.models.ModuleListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16-J21 branches: requests not yet generated, an empty list, a module without languages, 503. */
public class ResultBranchesTest extends ResultsTestBase {

    /** Opens the Requested panel's list and taps the card's image and gear icon (no download icon shows); answers the toasts. */
    private static String tapAll(Class<? extends Activity> screenClass, String moduleId, String openTag) throws Exception {
        Activity screen = Robolectric.buildActivity(screenClass, cardIntent(screenClass, moduleId, "IsProcessed")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewActionGeneratedList);
        waitForCards(list, 1);
        View card = list.getChildAt(0);
        // A card still in process carries no download icon at all, so the tag lookup returns null.
        assertNull(tag(card, "Download"));
        // Each toast is followed by a bar, so the two taps give a string such as "A|B|".
        StringBuilder toasts = new StringBuilder();
        for (String tag : new String[]{openTag, "Share"}) {
            clickTag(card, tag);
            toasts.append(ShadowToast.getTextOfLatestToast()).append('|');
        }
        // In-process taps may only toast, so any started activity fails the test here.
        assertNull(shadowOf(screen).getNextStartedActivity());
        return toasts.toString();
    }

    @Test
    public void requestsNotYetGeneratedAreInProcessing() throws Exception {
        session();
        // There is one request per module, and the generation delay is never set to 0, so each is
        // expected to stay in process.
        submit("11", "501", "1", "101", null);
        submit("12", "501", "1", "201", "21");
        submit("13", "501", "1", null, "32");
        // For a poster, the share toast speaks of an image while the open toast says poster.
        assertEquals("Poster is in processing|Image is in processing|",
                tapAll(PosterFinalListActivity.class, "11", "Preview"));
        assertEquals("Gif is in processing|Gif is in processing|",
                tapAll(GifFinalListActivity.class, "12", "Preview"));
        assertEquals("Video is in processing|Video is in processing|",
                tapAll(VideoFinalListActivity.class, "13", "Video"));
        // Taps on requests that are still processing send no tracking event.
        assertEquals(0, server.tracking().size());
    }

    @Test
    public void emptyListShowsNoRecordsAndAModuleWithoutLanguagesHasNoneToFilter() throws Exception {
        session();
        // Nothing is submitted, so the Generated panel is empty.
        Intent intent = cardIntent(PosterFinalListActivity.class, "11", "IsGenerated");
        ModuleListModel.Data module = intent.getParcelableExtra("module_data");
        module.getLanguageList().clear();
        // The module's language list is emptied and the module is put back into the intent, so the
        // screen receives it without languages.
        intent.putExtra("module_data", module);
        PosterFinalListActivity screen = Robolectric.buildActivity(PosterFinalListActivity.class, intent).setup().get();
        TextView empty = screen.findViewById(R.id.textNoRecordss);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No Generated Poster Found", empty.getText().toString());

        screen.findViewById(R.id.imageViewFilter).performClick();
        // With no languages, the field shows the app's message dialog instead of a picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.input_layout_languages).performClick();
        assertEquals("No languages available",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtViewDescription)).getText().toString());
    }

    @Test
    public void maintenanceOpensTheMaintenanceScreen() throws Exception {
        session();
        // cardIntent fetches the module list from the server, so the intent is built before
        // maintenance mode is switched on.
        Intent intent = cardIntent(GifFinalListActivity.class, "12", "IsGenerated");
        server.maintenance = true;
        GifFinalListActivity screen = Robolectric.buildActivity(GifFinalListActivity.class, intent).setup().get();
        // The screen finishes only once the server has answered, hence the wait before checking
        // which screen it started.
        waitUntil(screen::isFinishing);
        assertEquals(MaitainanceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
