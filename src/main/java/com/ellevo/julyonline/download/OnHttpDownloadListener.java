/*
 * Callbacks for one URL's HTTP download: start, pause, byte progress against total, failure with
 * cause, and completion with saved path.
 */
package com.ellevo.julyonline.download;

public interface OnHttpDownloadListener {
    void onHttpDownloadStart(String url);

    void onHttpDownloadPause(String url);

    void onHttpDownloadProgress(String url, long downloadedLength, long totalLength);

    void onHttpDownloadError(String url, Throwable error);

    void onHttpDownloadComplete(String localPath, String url);
}
