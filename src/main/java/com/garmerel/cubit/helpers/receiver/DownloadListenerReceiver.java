package com.garmerel.cubit.helpers.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered at runtime for DownloadManager.ACTION_DOWNLOAD_COMPLETE by the final-list screens; it
 * hands the id of each finished download to the screen, which checks whether the download is its
 * own.
 */
public class DownloadListenerReceiver extends BroadcastReceiver {

    public interface Listener {
        void onDownloadComplete(long downloadId);
    }

    private final Listener listener;

    /**
     * With a null listener every broadcast is ignored.
     */
    public DownloadListenerReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 when the broadcast carries no id; the screens' status query then finds nothing.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (listener != null) {
            // Called for every completed download in the broadcast; matching the id is left to the
            // listener.
            listener.onDownloadComplete(downloadId);
        }
    }
}
