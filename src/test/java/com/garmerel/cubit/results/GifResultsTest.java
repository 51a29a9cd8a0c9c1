/*
 * Drives the GIF results screen against the test server. Requests are posted directly, the
 * server's generation delay decides whether they show as generated or in process, and the screen
 * is then built from the module card's intent. One test checks that each panel lists only its own
 * requests, across more than one page. The other follows a generated GIF card through preview,
 * download and share, and checks the two tracking events the server records.
 */
package com.garmerel.cubit.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.GifFinalListActivity;
import com.garmerel.cubit.activities.PrevieImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J18 and J19: the GIF results list and its actions. */
public class GifResultsTest extends ResultsTestBase {

    /**
     * Reads the doctor name from the first row of the nested list inside the card at the given
     * position, so the card must already be laid out, as the callers' waits ensure.
     */
    private static String firstDoctor(RecyclerView list, int card) {
        RecyclerView rows = list.getChildAt(card).findViewById(R.id.RecyclerVIew);
        return ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString();
    }

    /** Generated panel = generated requests, Requested panel = those in process (jobs.md 7.3); pages of 10. */
    @Test
    public void panelsListTheirOwnRequestsPageByPage() throws Exception {
        session();
        // Eleven requests are one more than a page of 10, so the last card comes from beyond the
        // first page.
        for (int i = 0; i < 11; i++) submit("12", "501", "1", "201", "21");
        // A delay of 0 lets the server generate the requests, so the Generated panel is expected
        // to list all 11.
        server.generationDelayMs = 0;
        GifFinalListActivity generated = Robolectric.buildActivity(GifFinalListActivity.class,
                cardIntent(GifFinalListActivity.class, "12", "IsGenerated")).setup().get();
        RecyclerView list = generated.findViewById(R.id.recyclerViewActionGeneratedList);
        waitForCards(list, 11);
        assertEquals("Dr. Mehta", firstDoctor(list, 0));
        // The preview icon must end up holding a decoded GifDrawable, which shows the card loads
        // the result as an animated GIF rather than a still image.
        waitUntil(() -> ((ImageView) tag(list.getChildAt(0), "Preview")).getDrawable() instanceof GifDrawable);
        list.scrollToPosition(10);
        // Position 10 is the eleventh card, the first past a page of 10; the wait needs it bound
        // with view type 1 while the adapter still counts 11 items.
        waitUntil(() -> list.getAdapter().getItemCount() == 11 && list.getAdapter().getItemViewType(10) == 1);

        // With the delay at -1, the request submitted next is expected to stay in process, so the
        // Requested panel shows it alone, under the other doctor.
        server.generationDelayMs = -1;
        submit("12", "502", "1", "201", "21");
        GifFinalListActivity requested = Robolectric.buildActivity(GifFinalListActivity.class,
                cardIntent(GifFinalListActivity.class, "12", "IsProcessed")).setup().get();
        RecyclerView inProcess = requested.findViewById(R.id.recyclerViewActionGeneratedList);
        waitForCards(inProcess, 1);
        assertEquals("Dr. Iyer", firstDoctor(inProcess, 0));
    }

    @Test
    public void generatedGifPreviewsAnimatedDownloadsAndSharesItsUrl() throws Exception {
        session();
        // Only a masterfile is given, so the result is the master GIF file whose URL is built
        // below.
        submit("12", "501", "1", null, "22");
        server.generationDelayMs = 0;
        // Granting storage access up front lets the download start at the tap, with no permission
        // prompt in between.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GifFinalListActivity screen = Robolectric.buildActivity(GifFinalListActivity.class,
                cardIntent(GifFinalListActivity.class, "12", "IsGenerated")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewActionGeneratedList);
        waitForCards(list, 1);
        View card = list.getChildAt(0);
        String result = server.baseUrl() + "files/master.gif";

        clickTag(card, "Preview");
        Intent previewIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(result, previewIntent.getStringExtra("imageURL"));
        PrevieImageActivity preview = Robolectric.buildActivity(PrevieImageActivity.class, previewIntent).setup().get();
        ImageView image = preview.findViewById(R.id.imageView);
        waitUntil(() -> image.getDrawable() instanceof GifDrawable);

        clickTag(card, "Download");
        assertEquals("Downloading Gif...", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = screen.getSystemService(DownloadManager.class);
        assertEquals(Uri.parse(result), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        // Marking request 0 successful and then delivering the completion broadcast for id 0 is
        // what makes the screen show its completion toast.
        shadowOf(shadowOf(downloads).getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        downloadComplete(0);
        assertEquals("Gif Download Complete", ShadowToast.getTextOfLatestToast());

        clickTag(card, "Share");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals("Share URL", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // A GIF is shared as its URL in EXTRA_TEXT, not as a file stream.
        assertEquals(result, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Download and share each post one tracking event, and the wait allows for them arriving
        // after the taps return.
        waitUntil(() -> server.tracking().size() == 2);
        assertTrue(server.tracking().toString().contains("\"type\":\"download\"") && server.tracking().toString().contains("\"type\":\"share\""));
    }
}
