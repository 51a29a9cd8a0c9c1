/*
 * Walks the head-office feed from the Dashboard drawer to its cards and from a card to the detail
 * screen. It also checks paging when the next page fails while offline and later succeeds, and the
 * denial shown without the list permission. Posts come from the fake server's seed, so a test can
 * add posts before the feed is built to change what each page returns.
 */
package com.garmerel.cubit.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.HoCommunicationActivity;
import com.garmerel.cubit.activities.HoCommunicationDetailActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J22: the head-office communication feed, opened from the Dashboard drawer. */
public class HoCommunicationTest extends CommTest {

    @Test
    public void drawerOpensFeedWithCardsThatOpenTheDetail() throws Exception {
        // A plain login, with no permissions named in the test, is enough to open the feed from
        // the drawer.
        loggedIn("asha", "secret1");
        // The drawer item returns the intent it starts, and the feed is then built from that
        // intent.
        Intent feedIntent = fromDrawer(R.id.nav_hocommuncation);
        assertEquals(HoCommunicationActivity.class.getName(), feedIntent.getComponent().getClassName());

        HoCommunicationActivity feed = Robolectric.buildActivity(HoCommunicationActivity.class, feedIntent).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View card = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Campaign launch", ((TextView) card.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("2026-12-01", ((TextView) card.findViewById(R.id.textViewTime)).getText().toString());
        String description = ((TextView) card.findViewById(R.id.txt_desc)).getText().toString();
        // Long descriptions end with a "Continue Reading" suffix. The description is passed as the
        // assert message so a failure shows the actual text.
        assertTrue(description, description.endsWith("Continue Reading"));
        RecyclerView gallery = card.findViewById(R.id.recyclerView);
        // The card nests its own gallery and document lists: two media items and one PDF for the
        // first post.
        assertEquals(2, gallery.getAdapter().getItemCount());
        RecyclerView documents = card.findViewById(R.id.recyclerViewDocument);
        assertEquals(1, documents.getAdapter().getItemCount());

        // The whole card area starts the detail screen, and the intent carries the post id as a
        // string extra.
        card.findViewById(R.id.constraintHOC).performClick();
        Intent detail = shadowOf(feed).getNextStartedActivity();
        assertEquals(HoCommunicationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("601", detail.getStringExtra("post_id"));
    }
    @Test
    public void aPageThatFailedOfflineLoadsOnTheNextScroll() throws Exception {
        loggedInWith("user-post-list");
        // The seed must be changed before the feed is built, because the first page is requested
        // during setup.
        JsonArray posts = server.seed().getAsJsonArray("posts");
        for (int i = 0; i < 10; i++) {
            JsonObject post = posts.get(0).getAsJsonObject().deepCopy();
            // Each copy gets its own id, 700 to 709, so the ten copies count as distinct posts.
            // With the two seeded posts there are 12 in all.
            post.addProperty("id", String.valueOf(700 + i));
            posts.add(post);
        }
        HoCommunicationActivity feed = Robolectric.buildActivity(HoCommunicationActivity.class,
                new Intent().putExtra("campId", "7")).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // Page 2 would bring the two remaining posts, so a full load reads 12 with no footer.
        waitUntil(() -> list.getAdapter().getItemCount() == 11); // page 1: 10 posts and the loading footer

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The online state is kept so it can be put back after the offline attempt.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the app sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Scrolling to the footer at index 10 asks for page 2, which fails offline and shows the
        // connection dialog.
        list.scrollToPosition(10);
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Please check your internet connection and try again.", dialogMessage());
        clickDialogOk();

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Scrolling away and back to the footer fires the load again. A single scroll to the same
        // spot would not.
        list.scrollToPosition(0);
        waitUntil(() -> true);
        list.scrollToPosition(10);
        // 10 posts plus 2 from page 2 gives 12, with the footer gone because page 2 is the last.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void withoutListPermissionTheFeedIsDeniedAndOkCloses() throws Exception {
        // Only the item permission is granted, so the feed's list check fails during setup.
        loggedInWith("user-post-item");
        HoCommunicationActivity feed = Robolectric.buildActivity(HoCommunicationActivity.class,
                new Intent().putExtra("campId", "7")).setup().get();
        assertEquals("Access Denied", dialogMessage());
        assertEquals(View.VISIBLE, feed.findViewById(R.id.textNoRecords).getVisibility());
        clickDialogOk();
        assertTrue(feed.isFinishing());
    }
}
