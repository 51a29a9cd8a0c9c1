package com.garmerel.cubit.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.HoCommunicationActivity;
import com.garmerel.cubit.activities.HoCommunicationDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J22: the head-office communication feed, opened from the Dashboard drawer. */
public class HoCommunicationTest extends CommTest {

    @Test
    public void drawerOpensFeedWithCardsThatOpenTheDetail() throws Exception {
        loggedIn("asha", "secret1");
        Intent feedIntent = fromDrawer(R.id.nav_hocommuncation);
        assertEquals(HoCommunicationActivity.class.getName(), feedIntent.getComponent().getClassName());

        HoCommunicationActivity feed = Robolectric.buildActivity(HoCommunicationActivity.class, feedIntent).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View card = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Campaign launch", ((TextView) card.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("2026-12-01", ((TextView) card.findViewById(R.id.textViewTime)).getText().toString());
        String description = ((TextView) card.findViewById(R.id.txt_desc)).getText().toString();
        assertTrue(description, description.endsWith("Continue Reading"));
        RecyclerView gallery = card.findViewById(R.id.recyclerView);
        assertEquals(2, gallery.getAdapter().getItemCount());
        RecyclerView documents = card.findViewById(R.id.recyclerViewDocument);
        assertEquals(1, documents.getAdapter().getItemCount());

        card.findViewById(R.id.constraintHOC).performClick();
        Intent detail = shadowOf(feed).getNextStartedActivity();
        assertEquals(HoCommunicationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("601", detail.getStringExtra("post_id"));
    }
    @Test
    public void withoutListPermissionTheFeedIsDeniedAndOkCloses() throws Exception {
        loggedInWith("user-post-item");
        HoCommunicationActivity feed = Robolectric.buildActivity(HoCommunicationActivity.class,
                new Intent().putExtra("campId", "7")).setup().get();
        assertEquals("Access Denied", dialogMessage());
        assertEquals(View.VISIBLE, feed.findViewById(R.id.textNoRecords).getVisibility());
        clickDialogOk();
        assertTrue(feed.isFinishing());
    }
}
