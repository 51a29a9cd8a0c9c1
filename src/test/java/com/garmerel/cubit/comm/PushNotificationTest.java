/*
 * Feeds data messages straight into the messaging service, then fires each posted notification's
 * content intent and checks which screen it starts and with which extras. The service's
 * NOTIFICATION_ID is read after each message to find the notification just posted. Routing depends
 * on the message's "type" and "id" or "url" entries, and on the stored login flag.
 */
package com.garmerel.cubit.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.HoCommunicationDetailActivity;
import com.garmerel.cubit.activities.PrevieImageActivity;
import com.garmerel.cubit.activities.VideoPlayActivity;
import com.garmerel.cubit.notification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** J26: push messages become notifications whose tap opens the screen the message names. */
public class PushNotificationTest extends CommTest {

    /**
     * A single service instance is reused for every message in a test, so its NOTIFICATION_ID
     * always refers to the latest posted notification.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    /**
     * The notification manager shadow lets tests read posted notifications by id and count them.
     */
    private final ShadowNotificationManager notifications = shadowOf(
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));

    /** Delivers the message and taps the notification it posted: the intent the tap starts. */
    private Intent receiveAndTap(RemoteMessage message) throws Exception {
        service.onMessageReceived(message);
        // NOTIFICATION_ID is read after delivery, so it names the notification this message just
        // posted.
        Notification notification = notifications.getNotification(service.NOTIFICATION_ID);
        // Sending the PendingIntent stands in for the user tapping the notification.
        notification.contentIntent.send();
        // The activity is started from the application context, so the application's shadow
        // records it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Every message carries the fixed title and body. The varargs are read as key then value, so
     * an odd count would index past the end.
     */
    private static RemoteMessage data(String... keyValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("cubit@fcm.googleapis.com")
                .addData("title", "Cubit").addData("body", "Something new");
        for (int i = 0; i < keyValues.length; i += 2) builder.addData(keyValues[i], keyValues[i + 1]);
        return builder.build();
    }

    @Test
    public void eachPostMessageOpensItsOwnPostAndBackGoesToTheDashboard() throws Exception {
        loggedInWith("user-post-item");
        service.onMessageReceived(data("type", "post_communication", "id", "601"));
        // The id of the first notification is kept so its tap can be checked after a second
        // message is posted.
        int earlier = service.NOTIFICATION_ID;
        // Waits until the clock's seconds pass the earlier id, so the second message is posted
        // under a different id and both notifications stay retrievable.
        waitUntil(() -> System.currentTimeMillis() / 1000 > earlier); // the next message gets its own id
        Intent tap = receiveAndTap(data("type", "post_communication", "id", "602"));
        assertEquals("602", tap.getStringExtra("post_id"));
        // The older notification still opens its own post: each notification keeps the intent
        // built for its message.
        notifications.getNotification(earlier).contentIntent.send();
        assertEquals("601", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("post_id"));
        Notification shown = notifications.getNotification(service.NOTIFICATION_ID);
        assertEquals("Cubit", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Something new", shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification is posted on the app's channel, which is checked by id.
        assertEquals("cubit_01", shown.getChannelId());

        // The detail screen is built from the tapped intent, so it loads post 602, the "Reporting
        // reminder" post.
        HoCommunicationDetailActivity detail = Robolectric.buildActivity(HoCommunicationDetailActivity.class, tap).setup().get();
        waitUntil(() -> detail.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        assertEquals("Reporting reminder", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        // Opened from a notification, back starts the Dashboard instead of returning to a previous
        // screen.
        detail.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        loggedIn("asha", "secret1");
        Intent video = receiveAndTap(data("type", "video", "url", "http://x/v.mp4"));
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://x/v.mp4", video.getStringExtra("videUrl"));
        // The default is false, so passing proves the extra was set to true.
        assertTrue(video.getBooleanExtra("isfromnotification", false));
        // The default is true, so passing proves the extra is present and false.
        assertFalse(video.getBooleanExtra("backPressed", true));
        // Both gif and image types go to the same preview screen with the fixed title.
        for (String type : new String[]{"gif", "image"}) {
            Intent preview = receiveAndTap(data("type", type, "url", "http://x/a." + type));
            assertEquals(PrevieImageActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals("Preview", preview.getStringExtra("title"));
            assertEquals("http://x/a." + type, preview.getStringExtra("imageURL"));
        }
        // A message with only title and body has no type and falls back to the Dashboard.
        Intent none = receiveAndTap(data());
        assertEquals(DashboardActivity.class.getName(), none.getComponent().getClassName());
        assertTrue(none.getBooleanExtra("isfromnotification", false));

        // A notification-only message (as FCM delivers it) opens the Dashboard.
        Intent plain = receiveAndTap(new RemoteMessage.Builder("cubit@fcm.googleapis.com").addData("gcm.n.e", "1")
                .addData("gcm.notification.title", "Hello").addData("gcm.notification.body", "From HO").build());
        assertEquals(DashboardActivity.class.getName(), plain.getComponent().getClassName());
        // The notification's title comes from the notification payload.
        assertEquals("Hello", notifications.getNotification(service.NOTIFICATION_ID).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void unknownTypeOrLoggedOutUserShowsNothing() throws Exception {
        loggedIn("asha", "secret1");
        // An unrecognised type posts nothing at all.
        service.onMessageReceived(data("type", "survey"));
        assertEquals(0, notifications.size());
        // With the login flag cleared, even a known type posts nothing, so the count stays at
        // zero.
        prefs().edit().putBoolean("IsUserLogin4", false).commit();
        service.onMessageReceived(data("type", "image", "url", "http://x/a.png"));
        assertEquals(0, notifications.size());
    }
}
