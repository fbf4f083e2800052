/*
 * Callbacks SingleDownloader sends from its worker thread: start, byte progress, an error message,
 * and completion.
 */
package com.ellevo.julyonline.download;

public interface OnSingleDownloadListener {
    void onDownloadStart();

    void onDownloadProgress(long downloadedLength, long totalLength);

    void onDownloadError(String errorMessage);

    void onDownloadComplete(String localPath, String url);

}
