/*
 * Three Robolectric tests of FeedbackActivity against the in-process server. The first reaches the
 * screen through the Dashboard drawer, picks a smiley, a category and a gallery image, and checks
 * what the server stored. The second steps through the screen's own checks, a server 400 on the
 * description, and a submit with no description. The third gets a denial dialog without the
 * feedback permission. Private helpers click the n-th smiley or category, and read and remove the
 * showing snackbar.
 */
package com.garmerel.cubit.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.FeedbackActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;

/** J25: feedback from the Dashboard drawer, with a rating, a category, a description and an image. */
public class FeedbackTest extends CommTest {

    @Test
    public void drawerFeedbackWithImageIsStoredAndOkCloses() throws Exception {
        // Logs in without storing permission_list; fromDrawer then waits until the Dashboard has
        // shown the feedback item.
        loggedIn("asha", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, fromDrawer(R.id.nav_feedback)).setup().get();

        // Face index 3 is stored as rating "4" below, as index 0 is stored as "1" in the next
        // test: the rating is the index plus one.
        smiley(feedback, 3);
        // Category position 2 is stored as "wrong"; after these two choices the upload block is
        // visible.
        category(feedback, 2);
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.constraingUploadImage).getVisibility());
        ((EditText) feedback.findViewById(R.id.textInputEdittext)).setText("The poster did not download.");

        // Gallery pick through the chooser dialog; the picked image is previewed.
        feedback.findViewById(R.id.imageViewSelectImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtViewGallery).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Any content Uri works here: the shadow content resolver is given poster.png's bytes to
        // return for it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(feedback.getContentResolver()).registerInputStream(picked, new FileInputStream("stubs/server/files/poster.png"));
        // Hands the Uri to the activity as the picker's OK result.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        View preview = feedback.findViewById(R.id.imageViewSelected);
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Tapping the preview opens a popup window, which is dismissed before submitting.
        preview.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        feedback.findViewById(R.id.btn_submt).performClick();
        // The server's reply comes back on a network thread, so the looper is pumped until the
        // success dialog shows.
        waitUntil(() -> "Thank you for your feedback.".equals(dialogMessage()));
        // Server state was reset before the test, so the first stored entry is this submission.
        JsonObject stored = server.feedback().get(0).getAsJsonObject();
        assertEquals("7", stored.get("campaign_id").getAsString());
        assertEquals("4", stored.get("rating").getAsString());
        assertEquals("wrong", stored.get("category").getAsString());
        assertEquals("The poster did not download.", stored.get("description").getAsString());
        // Only the extension is checked: the picked PNG is stored under a .jpg name.
        assertTrue(stored.get("file").getAsString().endsWith(".jpg"));
        clickDialogOk();
        // OK on the success dialog finishes the activity.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void validationMessagesThenFieldErrorThenStoredWithoutFile() throws Exception {
        // permission_list contains user-feedback, so submitting is allowed.
        loggedInWith("user-feedback");
        FeedbackActivity feedback = open();
        EditText description = feedback.findViewById(R.id.textInputEdittext);
        View submit = feedback.findViewById(R.id.btn_submt);
        // With the form empty, the rating is checked first, then the category, then the
        // description; each click reports only the first check that fails.
        submit.performClick();
        assertEquals("Please select a rating", snackbar(feedback));
        smiley(feedback, 0);
        submit.performClick();
        assertEquals("Please select a feedback category", snackbar(feedback));
        category(feedback, 2);
        submit.performClick();
        // With category 2 an empty description is reported as an error on the field, not in a
        // snackbar.
        assertEquals("Please enter a description", description.getError().toString());

        // A description the server finds too short comes back as a 400 on the field.
        category(feedback, 0);
        // With category 0, two characters pass the screen's check, so the request is sent and the
        // server's 400 message ends up on the field.
        description.setText("ok");
        submit.performClick();
        waitUntil(() -> description.getError() != null && description.getError().toString().equals("The description is too short"));
        // The rejected request stores nothing.
        assertEquals(0, server.feedback().size());

        // With category 0 an empty description is accepted, and the stored entry has neither a
        // description nor a file.
        description.setText("");
        submit.performClick();
        waitUntil(() -> "Thank you for your feedback.".equals(dialogMessage()));
        JsonObject stored = server.feedback().get(0).getAsJsonObject();
        assertEquals("1", stored.get("rating").getAsString());
        assertEquals("suggestion", stored.get("category").getAsString());
        assertFalse(stored.has("description") || stored.has("file"));
    }

    @Test
    public void withoutFeedbackPermissionSubmitIsDenied() throws Exception {
        // The permission list lacks user-feedback.
        loggedInWith("user-post-list");
        FeedbackActivity feedback = open();
        smiley(feedback, 4);
        category(feedback, 1);
        feedback.findViewById(R.id.btn_submt).performClick();
        // The denial dialog is read right after the click, with no wait, and nothing reaches the
        // server.
        assertEquals("Access Denied", dialogMessage());
        clickDialogOk();
        assertTrue(feedback.isFinishing());
        assertEquals(0, server.feedback().size());
    }

    private static FeedbackActivity open() {
        // Opens the screen directly with campaign_id 7 instead of going through the drawer.
        return Robolectric.buildActivity(FeedbackActivity.class, new Intent().putExtra("campaign_id", "7")).setup().get();
    }

    /**
     * Clicks the child at this index in the smiley row.
     */
    private static void smiley(FeedbackActivity feedback, int face) {
        ((ViewGroup) feedback.findViewById(R.id.smiley)).getChildAt(face).performClick();
    }

    /**
     * Clicks the item view at this adapter position; findViewByPosition returns null if that row
     * is not laid out, and the click then throws.
     */
    private static void category(FeedbackActivity feedback, int position) {
        ((RecyclerView) feedback.findViewById(R.id.recyclerViewFeedbackCategory)).getLayoutManager().findViewByPosition(position).performClick();
    }

    /** The showing snackbar's text; the snackbar is then emptied so the next one is found. */
    private static String snackbar(FeedbackActivity feedback) {
        // Waits until a snackbar text view is attached to the activity's views.
        waitUntil(() -> feedback.findViewById(R.id.snackbar_text) != null);
        // The text view's grandparent holds the snackbar's content, so clearing it takes this text
        // view out of the hierarchy.
        String text = ((TextView) feedback.findViewById(R.id.snackbar_text)).getText().toString();
        ((ViewGroup) feedback.findViewById(R.id.snackbar_text).getParent().getParent()).removeAllViews();
        // Returns the text read before the views were removed.
        return text;
    }
}
