/*
 * Drives the video results screen under Robolectric against the test server it inherits. Each test
 * first opens a session and submits requests through inherited helpers. It then launches
 * VideoFinalListActivity with a card intent that names a list state, and waits for the cards to
 * render. One test checks that the filter dialog's search text cuts two cards down to one, whose
 * row reads Dr. Iyer. The other follows a generated card's Video, Download and Share tags and
 * checks the started intents, the DownloadManager request, the toasts and the tracking records the
 * server keeps.
 */
package com.garmerel.cubit.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.VideoFinalListActivity;
import com.garmerel.cubit.activities.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J20 and J21: the video results list and its actions. */
public class VideoResultsTest extends ResultsTestBase {

    @Test
    public void requestedPanelListsVideosInProcessAndTheSearchNarrowsThem() throws Exception {
        session();
        submit("13", "501", "1", null, "32");
        submit("13", "502", "1", null, "32");
        // The card intent passes "13" and "IsProcessed", so the screen opens on that state's list,
        // and both submitted requests are expected in it.
        VideoFinalListActivity screen = Robolectric.buildActivity(VideoFinalListActivity.class,
                cardIntent(VideoFinalListActivity.class, "13", "IsProcessed")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewActionGeneratedList);
        // Two cards are awaited because two requests were submitted. The filter step below relies
        // on both being present, so a drop to one shows the search took effect.
        waitForCards(list, 2);

        screen.findViewById(R.id.imageViewFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.edttext_search_text)).setText("iyer");
        filter.findViewById(R.id.btnSubmit).performClick();
        waitForCards(list, 1);
        // Each card holds its own nested RecyclerView of rows, so the name is read from the first
        // row inside the remaining card, not from the outer list.
        RecyclerView rows = list.getChildAt(0).findViewById(R.id.RecyclerVIew);
        assertEquals("Dr. Iyer", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void generatedVideoPlaysDownloadsAndSharesItsUrl() throws Exception {
        session();
        submit("13", "501", "1", null, "32");
        // The server's generationDelayMs is set to zero before the IsGenerated list is opened.
        server.generationDelayMs = 0;
        // Both storage permissions are granted to the application up front, so the Download step
        // runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoFinalListActivity screen = Robolectric.buildActivity(VideoFinalListActivity.class,
                cardIntent(VideoFinalListActivity.class, "13", "IsGenerated")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewActionGeneratedList);
        waitForCards(list, 1);
        View card = list.getChildAt(0);
        // The same expected URL, the server base plus files/video.mp4, is checked against the play
        // intent, the download request and the shared text.
        String result = server.baseUrl() + "files/video.mp4";

        clickTag(card, "Video");
        Intent playIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), playIntent.getComponent().getClassName());
        // The extra key is spelled "videUrl", and the lookup must use that exact spelling to read
        // the URL the screen put in.
        assertEquals(result, playIntent.getStringExtra("videUrl"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, playIntent).setup().get();
        // The player is built from the captured intent itself, and the test waits for it to finish
        // on its own before reading the toast it leaves.
        waitUntil(player::isFinishing);
        assertEquals("Cannot Play Video", ShadowToast.getTextOfLatestToast());

        clickTag(card, "Download");
        assertEquals("Downloading Video...", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = screen.getSystemService(DownloadManager.class);
        // Request 0 is the first DownloadManager request recorded by the shadow, and its URI must
        // equal the generated video's URL.
        assertEquals(Uri.parse(result), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        // The request's status is set to successful before downloadComplete(0) signals that
        // download, and the test then expects the completion toast.
        shadowOf(shadowOf(downloads).getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        downloadComplete(0);
        assertEquals("Video Download Complete", ShadowToast.getTextOfLatestToast());

        clickTag(card, "Share");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals("Share URL", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Share starts a chooser, so the URL is read from the wrapped intent's EXTRA_TEXT, while
        // the chooser itself carries only the title.
        assertEquals(result, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Tracking records reach the server asynchronously, so the test waits for two of them
        // before checking that one has type download and one has type share.
        waitUntil(() -> server.tracking().size() == 2);
        assertTrue(server.tracking().toString().contains("\"type\":\"download\"") && server.tracking().toString().contains("\"type\":\"share\""));
    }
}
