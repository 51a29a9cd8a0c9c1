/*
 * Drives a feed card into a post's detail screen and follows each link from there: a gallery tile
 * opens the media pager, the pager's video page opens the player, and "load more" opens the post's
 * html in a web view. Each step builds the next screen from the intent the previous screen
 * started, so one screen's output is the next screen's input. A second test covers a post the
 * server does not know and a login whose permission list lacks the item permission.
 */
package com.garmerel.cubit.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.HoCommunicationActivity;
import com.garmerel.cubit.activities.HoCommunicationDetailActivity;
import com.garmerel.cubit.activities.MediaPhotoVideoOpenActivity;
import com.garmerel.cubit.activities.VideoPlayActivity;
import com.garmerel.cubit.activities.WebViewOpenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J23: a post's detail, opened from a feed card: gallery pager, PDF list and the web page. */
public class HoCommunicationDetailTest extends CommTest {

    @Test
    public void cardOpensDetailWithGalleryPdfsAndWebPage() throws Exception {
        // Both the list and the item permission are granted because the feed and the detail screen
        // each check their own permission.
        loggedInWith("user-post-list, user-post-item");
        HoCommunicationActivity feed = Robolectric.buildActivity(HoCommunicationActivity.class,
                new Intent().putExtra("campId", "7")).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // The seeded feed holds two posts, and the adapter fills in after the request returns, so
        // the count is polled instead of read right after setup.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Tapping the first card's description is enough to start the detail screen.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.txt_desc).performClick();

        // The detail screen is built from the exact intent the feed started, so it receives the
        // post id the card carried.
        HoCommunicationDetailActivity detail = Robolectric.buildActivity(HoCommunicationDetailActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        waitUntil(() -> detail.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals("Campaign launch", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView documents = detail.findViewById(R.id.recyclerViewDocument);
        assertEquals("document.pdf", ((TextView) documents.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.textViewPDFName)).getText().toString());

        // Gallery: two tiles; a tap opens the pager at "1/2"; the video page opens the player.
        RecyclerView gallery = detail.findViewById(R.id.recyclerView);
        // Two gallery items means the pager below has two pages, which is why its counter reads
        // "1/2" and then "2/2".
        assertEquals(2, gallery.getAdapter().getItemCount());
        gallery.getLayoutManager().findViewByPosition(0).findViewById(R.id.img_gallery).performClick();
        MediaPhotoVideoOpenActivity media = Robolectric.buildActivity(MediaPhotoVideoOpenActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView counter = media.findViewById(R.id.TextViewTitle);
        assertEquals("1/2", counter.getText().toString());
        ViewPager pager = media.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // The condition is already true, so this only gives queued UI work a chance to run before
        // the counter is read again.
        waitUntil(() -> true);
        assertEquals("2/2", counter.getText().toString());
        // Page index 1 is the second, video, item, and a tap on its image starts the player
        // instead of a photo view.
        pager.getChildAt(1).findViewById(R.id.image).performClick();
        Intent video = shadowOf(media).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // The video path is resolved against the fake server's base URL. The extra key is spelled
        // exactly as the app reads it.
        assertEquals(server.baseUrl() + "files/video.mp4", video.getStringExtra("videUrl"));

        // "Load more" opens the post's html in the web view.
        detail.findViewById(R.id.textViewLoadMorePDF).performClick();
        // The web view intent is started by the detail screen itself, not by the media pager.
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewOpenActivity.class.getName(), web.getComponent().getClassName());
        WebViewOpenActivity page = Robolectric.buildActivity(WebViewOpenActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The last loadDataWithBaseURL call carries the post's html body unchanged.
        assertEquals("<h1>Campaign launch</h1><p>Details of the winter campaign.</p>",
                shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }
    @Test
    public void missingPostShowsTheServerMessageAndNoPermissionIsDenied() throws Exception {
        // Only the item permission is granted, which is enough for the detail screen.
        loggedInWith("user-post-item");
        // No seeded post has id 999, so the server answers with a message and the screen keeps the
        // card hidden.
        HoCommunicationDetailActivity missing = Robolectric.buildActivity(HoCommunicationDetailActivity.class, post("999")).setup().get();
        waitUntil(() -> "Post not found.".equals(dialogMessage()));
        assertEquals(View.GONE, missing.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.textNoRecords).getVisibility());

        // Overwriting the stored permission list removes the item permission for the next screen.
        prefs().edit().putString("permission_list", "user-post-list").commit();
        HoCommunicationDetailActivity denied = Robolectric.buildActivity(HoCommunicationDetailActivity.class, post("601")).setup().get();
        // No wait is needed because the denial dialog is already shown when setup returns.
        assertEquals("Access Denied", dialogMessage());
        clickDialogOk();
        // Pressing OK on the denial dialog closes the screen.
        assertTrue(denied.isFinishing());
    }
}
