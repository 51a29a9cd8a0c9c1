package com.garmerel.cubit.helpers.custom_component;

import java.io.File;

/**
 * Results of a {@link FileDownloader} run, delivered on the downloader's Handler.
 */
public interface DownloadCallback {
    /**
     * Bytes read so far and the total length (-1 when the server gives none).
     */
    void onProgress(int progress, int max);

    /**
     * Any failure, including an HTTP status outside 200-299; onComplete is not called after it.
     */
    void onError(Exception e);

    void onComplete(String mimeType, File file);
}
