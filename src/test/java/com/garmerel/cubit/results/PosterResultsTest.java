/*
 * Drives the poster results screen, built from the module card's Generated panel intent, after
 * requests are posted straight to the test server and generated at once. The first test checks the
 * cards, and that the filter sheet's language picker narrows them to one language. The second
 * follows one poster card through preview and close. It then checks a download that first has to
 * ask for storage permissions, and a share that sends the image itself as a content URI. Along the
 * way it checks the server's tracking events in order.
 */
package com.garmerel.cubit.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.PosterFinalListActivity;
import com.garmerel.cubit.activities.PrevieImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16 and J17: the poster results list and its actions. */
public class PosterResultsTest extends ResultsTestBase {

    @Test
    public void generatedPanelListsPostersAndTheFilterNarrowsThem() throws Exception {
        session();
        // The two requests differ in doctor, language and template, so a language filter can tell
        // them apart.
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
        // The filter dialog's language field opens a separate AlertDialog, which is why the wait
        // checks the latest dialog's type before using it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the picker's second entry, and the positive button confirms the choice.
        languages.getListView().performItemClick(null, 1, 1);
        languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chosen name is copied back into the filter dialog before the filter is applied.
        assertEquals("Hindi", ((TextView) filter.findViewById(R.id.languageName)).getText().toString());
        filter.findViewById(R.id.btnSubmit).performClick();
        // After Submit, only the request submitted with language 2 is expected to remain.
        waitForCards(list, 1);
        // The card's nested list is fetched again because the list was refilled by the filter.
        rows = list.getChildAt(0).findViewById(R.id.RecyclerVIew);
        assertEquals("Dr. Iyer", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void generatedPosterPreviewsDownloadsAndSharesAsAFile() throws Exception {
        session();
        // Only a template is given, so the result is the poster image at the URL below.
        submit("11", "501", "1", "102", null);
        server.generationDelayMs = 0;
        PosterFinalListActivity screen = Robolectric.buildActivity(PosterFinalListActivity.class,
                cardIntent(PosterFinalListActivity.class, "11", "IsGenerated")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewActionGeneratedList);
        waitForCards(list, 1);
        View card = list.getChildAt(0);
        String result = server.baseUrl() + "files/poster.png";

        clickTag(card, "Preview");
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(PrevieImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(result, preview.getStringExtra("imageURL"));
        PrevieImageActivity previewScreen = Robolectric.buildActivity(PrevieImageActivity.class, preview).setup().get();
        // Closing the preview only finishes it and starts no other screen.
        previewScreen.findViewById(R.id.layOutClose).performClick();
        assertTrue(previewScreen.isFinishing());
        assertNull(shadowOf(previewScreen).getNextStartedActivity());

        clickTag(card, "Download");
        // The download tap is tracked before any permission is granted, so the first tracking
        // event arrives while the permission prompt is still pending.
        waitUntil(() -> server.tracking().size() == 1);
        assertEquals("download", server.tracking().get(0).getAsJsonObject().get("type").getAsString());
        // No storage permission has been granted yet, so the tap opens the system permission
        // request, with write access as its second permission.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[1]);
        // Granting the permissions in the shadow application and then replaying the result
        // callback is what lets the download start and its toast appear.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(3004, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Downloading Poster...", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = screen.getSystemService(DownloadManager.class);
        assertEquals(Uri.parse(result), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        // Completing request 0 and broadcasting its id produces the completion toast.
        shadowOf(shadowOf(downloads).getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        downloadComplete(0);
        assertEquals("Poster Download Complete", ShadowToast.getTextOfLatestToast());

        clickTag(card, "Share");
        Intent[] chooser = new Intent[1];
        // The chooser may be started after the tap returns, so the test polls for it instead of
        // reading it at once.
        waitUntil(() -> (chooser[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("Share Photo", chooser[0].getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // A poster goes out as a file, with an image type and a content-scheme stream, unlike the
        // GIF's plain URL text.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // Index 1 follows the download event recorded earlier.
        assertEquals("share", server.tracking().get(1).getAsJsonObject().get("type").getAsString());
    }
}
