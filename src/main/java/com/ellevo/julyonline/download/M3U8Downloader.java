/*
 * start() marks the task as running, raises the generation and hands download() to
 * VideoDownloader's thread pool. The worker runs under runLock, so the workers of one downloader
 * run one at a time. pause(), waitSingle() and cancel() only raise the generation and set the
 * paused flag. The worker sees this through isCurrent() before each segment and after each buffer
 * read, and stops on its own. Status changes are written through DownloadFileInfoDao by save(),
 * except for cancels, whose record is gone.
 */
package com.ellevo.julyonline.download;

import android.content.Intent;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.database.bean.DownloadFileInfo;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.DownloadFileInfoDao;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one lesson's HLS video: fetches the m3u8 playlist (following the first variant of a
 * master playlist), then its segments into the folder of the lesson's local path, and last writes
 * a local playlist at that path that names the local segments. Segments already on disk are kept,
 * so a paused download resumes where it stopped. Every change of state goes out through
 * OnDownloadListener as the broadcasts that the download screens listen for.
 */
public class M3U8Downloader extends AbsDownloader {

    /**
     * This value, in milliseconds, is used for both the connect and the read timeout of every
     * playlist and segment request.
     */
    private static final int TIMEOUT = 15000;
    /**
     * The remaining time that the downloading list shows as unknown.
     */
    private static final long UNKNOWN_REMAIN_TIME = 10000L;
    /**
     * These failure kinds only choose which error broadcast stop() sends.
     */
    private static final int FAILED_M3U8 = 0;
    private static final int FAILED_SEGMENT = 1;
    private static final int FAILED_OTHER = 2;
    /**
     * One stateless listener is shared by all downloaders and turns each callback into a
     * broadcast.
     */
    private static final OnDownloadListener BROADCASTER = new BroadcastListener();

    private final DownloadFileInfo downloadFileInfo;
    /**
     * A worker from a new start blocks here until the previous worker of this downloader returns.
     * Two workers therefore never write the same segment files at once.
     */
    private final Object runLock = new Object();
    /**
     * The flag starts as true so that the first start() call goes through.
     */
    private volatile boolean paused = true;
    /**
     * Raised by every start, pause and wait, so a worker of an earlier start stops.
     */
    private volatile int generation;

    public M3U8Downloader(DownloadFileInfo downloadFileInfo) {
        this.downloadFileInfo = downloadFileInfo;
    }

    public DownloadFileInfo getDownloadFileInfo() {
        return downloadFileInfo;
    }

    @Override
    public synchronized void start() {
        // A start() while already running is ignored, so each run has exactly one worker.
        if (!paused) {
            return;
        }
        paused = false;
        // The worker keeps this number and stops once generation moves past it.
        final int runGeneration = ++generation;
        // The START status is broadcast at once but not saved here. The first save happens at the
        // first progress report or when the task stops.
        downloadFileInfo.setDownloadStatus(OrmliteLesson.DownloadStatus.START);
        BROADCASTER.onDownloadStart(downloadFileInfo);
        VideoDownloader.getInstances().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (runLock) {
                    download(runGeneration);
                }
            }
        });
    }

    @Override
    public synchronized void pause() {
        // Raising the generation ends the current worker even if a later start() clears paused
        // again before the worker checks.
        generation++;
        paused = true;
        downloadFileInfo.setDownloadStatus(OrmliteLesson.DownloadStatus.PAUSED);
        save();
        BROADCASTER.onDownloadPaused(downloadFileInfo);
    }

    /**
     * Stops this download and puts it back in the queue (status waiting).
     */
    public synchronized void waitSingle() {
        generation++;
        paused = true;
        downloadFileInfo.setDownloadStatus(OrmliteLesson.DownloadStatus.WAITING);
        save();
        BROADCASTER.onDownloadWait(downloadFileInfo);
    }

    /**
     * Stops this download for good once its record is deleted (VideoDownloader.deleteSingle); a
     * running one goes out as a cancel, as stop() reports it.
     */
    public synchronized void cancel() {
        generation++;
        // A task that is already paused gets no broadcast. Only its generation is raised, so a
        // queued worker will not begin.
        if (!paused) {
            paused = true;
            downloadFileInfo.setDownloadStatus(OrmliteLesson.DownloadStatus.CANCEL);
            broadcast("cancel", downloadFileInfo);
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    private boolean isCurrent(int runGeneration) {
        // Both checks are needed. For example: start (generation 1), pause (2), start (3). The old
        // worker holding 1 sees paused as false, but 1 ≠ 3, so it stops.
        return !paused && runGeneration == generation;
    }

    private void download(int runGeneration) {
        // This check is repeated because the worker may have waited on runLock while the task was
        // paused or restarted.
        if (!isCurrent(runGeneration)) {
            return;
        }
        File playlistFile = new File(downloadFileInfo.getLocalPath());
        File dir = playlistFile.getParentFile();
        // Segments go next to the local playlist. A path with no folder part, or a folder that
        // cannot be created, fails as an error.
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            stop(runGeneration, FAILED_OTHER);
            return;
        }
        List<String> lines;
        URL playlistUrl;
        try {
            playlistUrl = new URL(downloadFileInfo.getUrl());
            lines = readLines(playlistUrl);
            // For a master playlist, the first variant is resolved against the master's URL and
            // fetched instead. Only one level is followed.
            String variant = firstVariant(lines);
            if (variant != null) {
                playlistUrl = new URL(playlistUrl, variant);
                lines = readLines(playlistUrl);
            }
        } catch (IOException e) {
            stop(runGeneration, FAILED_M3U8);
            return;
        }
        // The local playlist keeps every tag line and names segment i by its local file.
        List<String> segments = new ArrayList<>();
        StringBuilder localPlaylist = new StringBuilder();
        for (String line : lines) {
            String trimmed = line.trim();
            // Every non-blank line that is not a tag is a segment URI, and it is replaced by its
            // local name. For example, "#EXTINF:10,", "a/seg7.ts" becomes "#EXTINF:10,", "0.ts".
            // Blank and tag lines are copied unchanged.
            if (trimmed.length() > 0 && !trimmed.startsWith("#")) {
                segments.add(trimmed);
                localPlaylist.append(segmentName(segments.size() - 1));
            } else {
                localPlaylist.append(line);
            }
            localPlaylist.append('\n');
        }
        // A playlist that has only tags counts as a playlist failure.
        if (segments.isEmpty()) {
            stop(runGeneration, FAILED_M3U8);
            return;
        }

        // The total is the number of segments, not bytes.
        downloadFileInfo.setTotalLength(segments.size());
        // The remaining time stays unknown until this run fetches at least one segment.
        downloadFileInfo.setRemainTime(UNKNOWN_REMAIN_TIME);
        long startTime = System.currentTimeMillis();
        long lastReport = 0;
        // Only segments fetched in this run count. Segments kept from an earlier run took no time
        // now and would make the estimate too low.
        int fetchedThisRun = 0;
        for (int i = 0; i < segments.size(); i++) {
            if (!isCurrent(runGeneration)) {
                return;
            }
            File segmentFile = new File(dir, segmentName(i));
            // Segment files only ever appear whole, through the rename in fetch, so an existing
            // file is skipped. This is how a resumed task continues.
            if (!segmentFile.exists()) {
                try {
                    fetch(new URL(playlistUrl, segments.get(i)), segmentFile, runGeneration);
                } catch (IOException e) {
                    stop(runGeneration, FAILED_SEGMENT);
                    return;
                }
                // fetch returns without renaming when the run was stopped mid-segment, so a
                // missing file here means the run is stopped.
                if (!segmentFile.exists()) {
                    return; // stopped by pause or wait in the middle of the segment
                }
                fetchedThisRun++;
            }
            // The count includes the skipped segments. For example, 4 segments kept from before
            // and segment index 4 just fetched gives 5.
            downloadFileInfo.setDownloadedLength(i + 1);
            if (fetchedThisRun > 0) {
                long perSegment = (System.currentTimeMillis() - startTime) / fetchedThisRun;
                // For example, 3 segments fetched in 6000 ms gives 2000 ms each. With 10 segments
                // and i = 4, 5 are left, so the remaining time is 2000*5/1000 = 10 seconds.
                downloadFileInfo.setRemainTime(perSegment * (segments.size() - i - 1) / 1000);
            }
            long now = System.currentTimeMillis();
            // The lock keeps pause() and waitSingle() from running between the check and the save.
            // Without it, a DOWNLOADING save and broadcast could land after a pause.
            synchronized (this) {
                // Reports are limited to one per update interval of VideoDownloader. lastReport
                // starts at 0, so the first segment always reports.
                if (now - lastReport >= VideoDownloader.getInstances().getUpdateMillisecond() && isCurrent(runGeneration)) {
                    lastReport = now;
                    downloadFileInfo.setDownloadStatus(OrmliteLesson.DownloadStatus.DOWNLOADING);
                    save();
                    BROADCASTER.onDownloadProgress(downloadFileInfo);
                }
            }
        }
        // The local playlist is written only after every segment is on disk.
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(playlistFile), "UTF-8");
            try {
                writer.write(localPlaylist.toString());
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            stop(runGeneration, FAILED_OTHER);
            return;
        }
        synchronized (this) {
            // Checking the generation is enough here, because every pause, wait or cancel raises
            // it.
            if (runGeneration != generation) {
                return;
            }
            // Clearing the running state lets a later start() run the task again.
            paused = true;
            downloadFileInfo.setRemainTime(0);
            downloadFileInfo.setDownloadStatus(OrmliteLesson.DownloadStatus.COMPLETED);
            save();
            // This also marks the lesson itself as downloaded for this user.
            OrmliteLessonDao.getInstances().updateDownloadComplete(downloadFileInfo.getUid(), downloadFileInfo.getLessonID());
            BROADCASTER.onDownloadCompleted(downloadFileInfo);
        }
    }

    /**
     * Ends a run on a failure: a record that was deleted meanwhile (VideoDownloader.deleteSingle)
     * is a cancel; otherwise the playlist, a segment or the local files failed, and the task is
     * paused.
     */
    private synchronized void stop(int runGeneration, int failure) {
        // A failure from a worker that was already stopped or replaced is dropped, so it cannot
        // override a newer status.
        if (!isCurrent(runGeneration)) {
            return;
        }
        paused = true;
        // A deleted record means the task was removed while running. It is reported as a cancel
        // and not saved, since no row is left.
        if (isDeleted()) {
            downloadFileInfo.setDownloadStatus(OrmliteLesson.DownloadStatus.CANCEL);
            broadcast("cancel", downloadFileInfo);
            return;
        }
        downloadFileInfo.setDownloadStatus(OrmliteLesson.DownloadStatus.PAUSED);
        save();
        if (failure == FAILED_M3U8) {
            BROADCASTER.onDownloadM3U8Error(downloadFileInfo);
        } else if (failure == FAILED_SEGMENT) {
            BROADCASTER.onDownloadTSError(downloadFileInfo);
        } else {
            BROADCASTER.onDownloadError(downloadFileInfo);
        }
    }

    private boolean isDeleted() {
        try {
            return DownloadFileInfoDao.getInstances().querySingle(downloadFileInfo.getUid(), downloadFileInfo.getLessonID()) == null;
        } catch (SQLException e) {
            // If the lookup itself fails, the record counts as present, so the task is paused and
            // reported as an error.
            return false;
        }
    }

    private void save() {
        DownloadFileInfoDao.getInstances().update(downloadFileInfo);
    }

    private static String segmentName(int index) {
        return index + ".ts";
    }

    private static String firstVariant(List<String> lines) {
        // The loop stops one line early so that a tag always has a following line. The first
        // stream tag wins.
        for (int i = 0; i < lines.size() - 1; i++) {
            if (lines.get(i).startsWith("#EXT-X-STREAM-INF")) {
                return lines.get(i + 1).trim();
            }
        }
        return null;
    }

    private static HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        // Any answer other than 200 becomes an IOException, which callers report as a playlist or
        // segment failure.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        return connection;
    }

    private static List<String> readLines(URL url) throws IOException {
        HttpURLConnection connection = open(url);
        List<String> lines = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            connection.disconnect();
        }
        // A body that is empty or does not start with #EXTM3U is rejected, so a server error page
        // is not read as a playlist.
        if (lines.isEmpty() || !lines.get(0).trim().startsWith("#EXTM3U")) {
            throw new IOException("not an m3u8 playlist: " + url);
        }
        return lines;
    }

    /**
     * Writes the segment to a part file and renames it when whole; a run that is stopped meanwhile
     * leaves no segment file.
     */
    private void fetch(URL url, File target, int runGeneration) throws IOException {
        // A .part file left by an earlier interrupted fetch is overwritten from the start, not
        // resumed.
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = open(url);
        try {
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // The stop check runs after every read of up to 8192 bytes. Returning here
                    // leaves only the part file, never the target.
                    if (!isCurrent(runGeneration)) {
                        return;
                    }
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            connection.disconnect();
        }
        // If the rename fails, the segment is reported as failed.
        if (!part.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
    }

    /**
     * A download event goes out as a broadcast whose action names it, with the DownloadFileInfo as
     * the "downloadFileInfo" extra.
     */
    private static void broadcast(String action, DownloadFileInfo downloadFileInfo) {
        // The action is the bare event name, such as "pause" or "complete", and receivers filter
        // on these names.
        Intent intent = new Intent(action);
        intent.putExtra("downloadFileInfo", downloadFileInfo);
        App.getContext().sendBroadcast(intent);
    }

    /**
     * Each callback maps to one fixed action name. Failures of the playlist and of a segment have
     * their own actions, apart from "error".
     */
    private static class BroadcastListener implements OnDownloadListener {

        private void send(String action, DownloadFileInfo downloadFileInfo) {
            broadcast(action, downloadFileInfo);
        }

        @Override
        public void onDownloadStart(DownloadFileInfo downloadFileInfo) {
            send("start", downloadFileInfo);
        }

        @Override
        public void onDownloadError(DownloadFileInfo downloadFileInfo) {
            send("error", downloadFileInfo);
        }

        @Override
        public void onDownloadM3U8Error(DownloadFileInfo downloadFileInfo) {
            send("m3u8_error", downloadFileInfo);
        }

        @Override
        public void onDownloadTSError(DownloadFileInfo downloadFileInfo) {
            send("ts_error", downloadFileInfo);
        }

        @Override
        public void onDownloadPaused(DownloadFileInfo downloadFileInfo) {
            send("pause", downloadFileInfo);
        }

        @Override
        public void onDownloadCompleted(DownloadFileInfo downloadFileInfo) {
            send("complete", downloadFileInfo);
        }

        @Override
        public void onDownloadWait(DownloadFileInfo downloadFileInfo) {
            send("waiting", downloadFileInfo);
        }

        @Override
        public void onDownloadProgress(DownloadFileInfo downloadFileInfo) {
            send("downloading", downloadFileInfo);
        }
    }
}
