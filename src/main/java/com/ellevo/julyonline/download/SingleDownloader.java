/*
 * Downloads one URL to one local file on a background thread and reports through an
 * OnSingleDownloadListener. start() clears the paused flag and launches a fresh MP4DownloadThread
 * as the current one. That thread first gets the total size. It skips the transfer when a local
 * file of the same size already exists; otherwise it rewrites the file from byte zero in 2048-byte
 * reads. After every read the thread checks the shared volatile paused flag and currentThread, so
 * pause() or a later start() stops an earlier loop at its next chunk. All listener calls run on
 * the worker thread, not on the caller's thread.
 */
package com.ellevo.julyonline.download;

import android.text.TextUtils;

import com.ellevo.julyonline.common.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class SingleDownloader {
    private OnSingleDownloadListener onSingleDownloadListener = null;
    private String url;
    private String localPath;
    /**
     * Written by the caller's thread and read by the worker loop, hence volatile.
     */
    private volatile boolean paused;
    /**
     * The most recently started thread; an older thread that finds it is no longer current ends
     * its loop.
     */
    private volatile MP4DownloadThread currentThread;

    public SingleDownloader(String url, String localPath, OnSingleDownloadListener onSingleDownloadListener) {
        this.url = url;
        this.onSingleDownloadListener = onSingleDownloadListener;
        this.localPath = localPath;
    }

    /**
     * Each call spawns a new thread; any thread still running stops after its next read because it
     * is no longer current.
     */
    public void start() {
        paused = false;
        currentThread = new MP4DownloadThread(url);
        currentThread.start();
    }

    /**
     * Only sets the flag; the worker notices it once its current read returns, so one more
     * blocking read can happen first.
     */
    public void pause() {
        paused = true;
    }


    /**
     * Inner class so the loop can read the outer paused, currentThread, localPath and listener
     * fields; its own url field shadows the outer one.
     */
    public class MP4DownloadThread extends Thread {
        private String url;

        public MP4DownloadThread(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            super.run();
            URL url_download = null;
            // A malformed URL ends the thread with one error callback; the message falls back to
            // "unknown error" when the exception has none.
            try {
                url_download = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                String errMsg = "unknown error";
                if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                    errMsg = e.getLocalizedMessage();
                }
                onSingleDownloadListener.onDownloadError(errMsg);
                return;
            }
            HttpURLConnection urlconn = null;
            try {
                urlconn = (HttpURLConnection) url_download.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                String errMsg = "unknown error";
                if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                    errMsg = e.getLocalizedMessage();
                }
                onSingleDownloadListener.onDownloadError(errMsg);
                return;
            }
            // Only connecting is bounded, at 5000 ms; no read timeout is set, so a stalled stream
            // can block the read below.
            urlconn.setConnectTimeout(5 * 1000);
            try {
                // GET is also the HttpURLConnection default, so ignoring the exception leaves the
                // method unchanged.
                urlconn.setRequestMethod("GET");
            } catch (ProtocolException e) {
            }
            //下面是Header部分
            urlconn.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            urlconn.setRequestProperty("Accept-Language", "zh-CN");
            urlconn.setRequestProperty("Charset", "UTF-8");
            urlconn.setRequestProperty("Connection", "Keep-Alive");
            // Identity encoding asks for an uncompressed body so byte counts can match the
            // advertised length.
            urlconn.setRequestProperty("Accept-Encoding", "identity");
            try {
                // A failed connect is only logged; getInputStream below tries again, and a failure
                // there reaches the outer catch.
                urlconn.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Size comes from a separate request first; Utils returns 0 on failure, so zero or
            // less falls back to this connection's header, which is -1 when absent.
            long totalLength = Utils.getContentLengthFromUrl(url);
            if (totalLength <= 0) {
                totalLength = urlconn.getContentLength();
            }
            //TODO 现有本地的MP4可能是不完整的文件，所以需要检查文件大小是否和网络文件一致
            File localFile = new File(localPath);
            // Equal length counts as already downloaded: a 1,048,576-byte file against a
            // 1,048,576-byte total reports completion without onDownloadStart or any transfer.
            if (localFile.exists() && localFile.length() == totalLength) {
                onSingleDownloadListener.onDownloadComplete(localPath, url);
                if (urlconn != null) {
                    urlconn.disconnect();
                }
                return;
            }
            // If FileUtils.makeFile reports failure, the thread stops with an error and sends no
            // start callback.
            boolean isSuccess = FileUtils.makeFile(localPath);
            if (!isSuccess) {
                onSingleDownloadListener.onDownloadError("创建文件失败");
                urlconn.disconnect();
                return;
            }

            onSingleDownloadListener.onDownloadStart();
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = urlconn.getInputStream();
                // Opened without append, so any earlier partial file is truncated and the download
                // restarts from byte zero.
                fileOutputStream = new FileOutputStream(localPath);
                byte[] buffer = new byte[2048];
                int downloadedLength = 0;
                while (true) {
                    int readLength = inputStream.read(buffer);
                    if (readLength == -1) {
                        // With no length from the server, the whole stream is the file.
                        if (totalLength < 0) {
                            totalLength = downloadedLength;
                        }
                        break;
                    }
                    // Checked after a read but before writing it, so a stopped loop discards the
                    // chunk it just read.
                    if (paused || currentThread != this) {
                        break;
                    }
                    downloadedLength += readLength;
                    fileOutputStream.write(buffer, 0, readLength);
                    // Reported after every chunk on this thread; totalLength may still be -1 here
                    // when no length was known.
                    onSingleDownloadListener.onDownloadProgress(downloadedLength, totalLength);
                }
                // Completion needs the byte count to equal the total: 3000 bytes read of 3000
                // completes, while any shortfall reports "length not equal".
                if (downloadedLength == totalLength) {
                    onSingleDownloadListener.onDownloadComplete(localPath, url);
                } else {
                    onSingleDownloadListener.onDownloadError("length not equal");
                }
            } catch (IOException e) {
                String errMsg = "unknown error";
                if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                    errMsg = e.getLocalizedMessage();
                }
                onSingleDownloadListener.onDownloadError(errMsg);
            } finally {
                if (urlconn != null) {
                    urlconn.disconnect();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }
}
