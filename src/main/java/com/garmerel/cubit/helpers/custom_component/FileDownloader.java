/*
 * Fetches one URL on a new thread per download call and saves it under the cache directory. The
 * worker checks the HTTP status, streams the body to a file named by fileName, and posts each
 * result to the callback through the Handler, so callbacks run on that Handler's thread.
 */
package com.garmerel.cubit.helpers.custom_component;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one URL on a background thread into the app's cache directory and reports progress,
 * completion or failure through the callback on the given Handler.
 */
public class FileDownloader {

    private final Context context;
    private final Handler handler;
    private final DownloadCallback callback;

    public FileDownloader(Context context, Handler handler, DownloadCallback callback) {
        // The application context is kept when available, so the worker thread does not hold on to
        // the Context it was given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = handler;
        this.callback = callback;
    }

    public void download(String url) {
        new Thread(() -> {
            HttpURLConnection httpConnection = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                // Only HTTP connections have a status check; other URL schemes go straight to
                // reading.
                if (connection instanceof HttpURLConnection) {
                    httpConnection = (HttpURLConnection) connection;
                    int code = httpConnection.getResponseCode();
                    // Any status outside 200–299, e.g. 404, becomes an IOException and ends in
                    // onError.
                    if (code < 200 || code >= 300) {
                        throw new IOException("HTTP " + code + " for " + url);
                    }
                }
                String mimeType = connection.getContentType();
                // Returns -1 when the server sends no length; that value is passed to onProgress
                // unchanged.
                int max = connection.getContentLength();
                // A second download whose URL ends in the same path segment writes over the same
                // cache file.
                File file = new File(context.getCacheDir(), fileName(url));
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int total = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        total += read;
                        final int progress = total;
                        // One progress post per buffer read, with the running byte total, e.g.
                        // 8192, 16384, … for full reads.
                        handler.post(() -> callback.onProgress(progress, max));
                    }
                }
                // Posted only after both streams are closed by the try-with-resources, so the file
                // is complete when onComplete runs.
                handler.post(() -> callback.onComplete(mimeType, file));
            } catch (Exception e) {
                // Malformed URLs, I/O errors and bad statuses all reach onError here.
                handler.post(() -> callback.onError(e));
            } finally {
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
            }
        }).start();
    }

    /**
     * The last path segment of the URL, e.g. "a/b/report.pdf" gives "report.pdf"; "download" when
     * the URL has none.
     */
    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return (name == null || name.isEmpty()) ? "download" : name;
    }
}
