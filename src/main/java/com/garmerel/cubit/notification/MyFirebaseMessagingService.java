/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open an app
 * screen when tapped. onMessageReceived splits messages that carry a data payload from
 * notification-only ones. Data messages go through handleDataMessage, which picks a target
 * activity from the type key, while notification-only messages go through showRemoteNotification,
 * which targets DashboardActivity. Both paths end in showNotification, which creates the channel,
 * builds the back-stack PendingIntent and posts the notification. onMessageReceived must set the
 * shared NOTIFICATION_ID field before showNotification runs, because that value is both the
 * notification id and the PendingIntent request code.
 */
package com.garmerel.cubit.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garmerel.cubit.R;
import com.garmerel.cubit.activities.DashboardActivity;
import com.garmerel.cubit.activities.HoCommunicationDetailActivity;
import com.garmerel.cubit.activities.PrevieImageActivity;
import com.garmerel.cubit.activities.VideoPlayActivity;
import com.garmerel.cubit.app.App;

import app.constants.AppConstants;

import java.util.Date;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Reloaded from the default shared preferences on every message, and only the login flag is
     * read from it.
     */
    SharedPreferences preferences;

    String CHANNEL_ID = "cubit_01";
    CharSequence CHANNEL_NAME = "cubit";
    /**
     * Overwritten with a seconds-based value before each notification, so it holds 1 only until
     * the first message arrives.
     */
    public int NOTIFICATION_ID = 1;

    /**
     * If getNotification returns null, reading its title throws and the catch only logs it, so
     * nothing is shown.
     */
    private void showRemoteNotification(RemoteMessage.Notification notification) {
        try {
            Intent intent = new Intent(this, DashboardActivity.class);
            showNotification(notification.getTitle(), notification.getBody(), intent);
        } catch (Exception e) {
            Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
        }
    }

    /**
     * A video type opens VideoPlayActivity with url passed as videUrl. Both gif and image open
     * PrevieImageActivity with identical extras. post_communication opens
     * HoCommunicationDetailActivity with id passed as post_id. A missing type falls back to
     * DashboardActivity. Title and body may be null and are passed on unchanged.
     */
    private void handleDataMessage(Map<String, String> data) {

        try {
            String title = data.get("title");
            String message = data.get("body");

            Intent intent = null;

            if(data.get("type") != null) {
                if(data.get("type").equals("video")) {
                    intent = new Intent(this, VideoPlayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("videUrl", data.get("url"));
                } else if(data.get("type").equals("gif")) {
                    intent = new Intent(this, PrevieImageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("title", "Preview");
                    intent.putExtra("imageURL", data.get("url"));
                } else if(data.get("type").equals("image")) {
                    intent = new Intent(this, PrevieImageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("title", "Preview");
                    intent.putExtra("imageURL", data.get("url"));
                } else if(data.get("type").equals("post_communication")) {
                    intent = new Intent(this, HoCommunicationDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("post_id", data.get("id"));
                }
            } else {
                intent =  new Intent(this, DashboardActivity.class);
            }

            // Unknown types leave the intent null and show nothing
            if(intent != null) {
                AppConstants.markFromNotification(intent);
                intent.putExtra("backPressed", false);
                showNotification(title, message, intent);
            }

        } catch (Exception e) {
            Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        preferences = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());

        // A message carrying both data and notification payloads takes this branch, so its
        // notification part is not used.
        if (!remoteMessage.getData().isEmpty()) {
            try {
                // Data messages are only shown to a logged-in user
                if(preferences.getBoolean(AppConstants.IS_USER_LOGIN, false)) {
                    // Seconds since the epoch, kept within int range by the modulo. For example,
                    // 1,700,000,000,123 ms becomes 1,700,000,000. Messages in different seconds
                    // get distinct ids and stay side by side. Two messages in the same second
                    // share one id, and the later replaces the earlier.
                    NOTIFICATION_ID = (int)(new Date().getTime()/1000 % Integer.MAX_VALUE);
                    handleDataMessage(remoteMessage.getData());
                }
            } catch (Exception e) {
                Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
            }
        } else {
            try {
                NOTIFICATION_ID = (int)(new Date().getTime()/1000 % Integer.MAX_VALUE);
                showRemoteNotification(remoteMessage.getNotification());
            } catch (Exception e) {
                Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Only defers to the superclass; the new token is not stored or sent anywhere here.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    public void showNotification(String title, String message, Intent intent) {

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only from Android O. The channel is created again on every call, which
        // leaves the user's settings for an existing channel with this id untouched.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        PendingIntent resultPendingIntent;

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(App.getAppContext());
        // Adds the target intent after any parent activities declared for it, so going back from
        // the opened screen walks up that chain.
        stackBuilder.addNextIntentWithParentStack(intent);
        // Using the per-message id as the request code keeps one PendingIntent per notification.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same code.
        resultPendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(App.getAppContext(), CHANNEL_ID);
        notificationBuilder.setTicker(title);
        notificationBuilder.setWhen(0);
        // Tapping the notification also dismisses it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(resultPendingIntent);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setColor(App.getAppContext().getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
        notificationBuilder.setPriority(0);
        notificationBuilder.setDefaults(23);

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(App.getAppContext().getResources()
                , R.mipmap.ic_launcher_round));
        Notification notification = notificationBuilder.build();
        if (notificationManager != null) {
            // Posting with an id that is already shown replaces that notification instead of
            // adding another.
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }
}
