/*
 * Holds the app-wide set of lesson video downloaders and lets only one run at a time. startTask
 * makes sure the lesson has a local path and a stored DownloadFileInfo record, then finds or
 * creates that lesson's M3U8Downloader. If any registered downloader is not paused, it broadcasts
 * a "waiting" intent instead of starting. Pause, wait, delete and the status checks look the
 * downloader up by lesson ID in the shared list. init() must run before getThreadPool() returns a
 * pool.
 */
package com.ellevo.julyonline.download;

import android.content.Intent;
import android.text.TextUtils;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.io.FileUtils;
import com.ellevo.julyonline.database.bean.DownloadFileInfo;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.DownloadFileInfoDao;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoDownloader {

    /**
     * Filled only by startTask and emptied only by deleteSingle, so paused downloaders stay listed
     * and still count in isM3U8Alive.
     */
    private List<AbsDownloader> absDownloaderList = new ArrayList<>();
    /**
     * Stored with a default of 1000 ms; the setter returns this for chaining.
     */
    private int updateMillisecond = 1000;

    private VideoDownloader() {
    }

    public VideoDownloader setUpdateMillisecond(int updateMillisecond) {
        this.updateMillisecond = updateMillisecond;
        return this;
    }

    public int getUpdateMillisecond() {
        return updateMillisecond;
    }

    /**
     * Holder idiom: JVM class initialisation creates the instance lazily and thread-safely on the
     * first call.
     */
    public static VideoDownloader getInstances() {
        return VideoDownloaderHolder.INSTANCE;

    }

    private ExecutorService threadPool;

    /**
     * Replaces the pool on each call; until the first call, getThreadPool returns null.
     */
    public VideoDownloader init() {
        threadPool = Executors.newCachedThreadPool();
        return this;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public void startTask(OrmliteLesson lesson) {
        if (lesson == null) {
            return;
        }
        // A lesson without a stored path gets one generated and saved, so later steps have a
        // target file.
        if (TextUtils.isEmpty(lesson.getLocalDownloadedPath())) {
            lesson.setLocalDownloadedPath(StringUtils.initDownloadLocalPath(lesson));
            OrmliteLessonDao.getInstances().update(lesson);
        }

        DownloadFileInfo downloadFileInfo = null;
        try {
            // A query failure is only logged and leaves the record null, so a new record is built
            // and inserted below.
            downloadFileInfo = DownloadFileInfoDao.getInstances().querySingle(lesson.getUid(), lesson.getLessonID());
        }catch (SQLException e){
            e.printStackTrace();
        }
        if (downloadFileInfo == null) {
            downloadFileInfo = new DownloadFileInfo.Builder(lesson.getUid(), lesson.getCourseID(), lesson.getLessonID(), lesson.getPlayUrl(), lesson.getTitle(), lesson.getLocalDownloadedPath()).build();
            DownloadFileInfoDao.getInstances().insert(downloadFileInfo);
        } else if (TextUtils.isEmpty(downloadFileInfo.getLocalPath())) {
            downloadFileInfo.setLocalPath(StringUtils.initDownloadLocalPath(lesson));
            DownloadFileInfoDao.getInstances().update(downloadFileInfo);
        }

        // Reuses a downloader already registered for this lesson ID, so repeated calls add no
        // duplicates.
        M3U8Downloader m3U8Downloader = getM3U8DownloaderFromLesson(lesson);
        if (m3U8Downloader == null) {
            m3U8Downloader = new M3U8Downloader(downloadFileInfo);
            absDownloaderList.add(m3U8Downloader);
        }
        // Checked after registration, so the lesson's own downloader counts if it reports not
        // paused; the WAITING status is set on the record but not saved to the database here.
        if (isM3U8Alive()) {
            Intent intent = new Intent();
            intent.setAction("waiting");
            downloadFileInfo.setDownloadStatus(OrmliteLesson.DownloadStatus.WAITING);
            intent.putExtra("downloadFileInfo", downloadFileInfo);
            App.getContext().sendBroadcast(intent);
        } else {
            m3U8Downloader.start();
        }
    }

    /**
     * Does nothing when no downloader is registered for the lesson.
     */
    public void waitSingle(OrmliteLesson lesson) {
        M3U8Downloader m3U8Downloader = getM3U8DownloaderFromLesson(lesson);
        if (m3U8Downloader != null) {
            m3U8Downloader.waitSingle();
        }
    }

    public void pauseSingle(OrmliteLesson lesson) {
        M3U8Downloader m3U8Downloader = getM3U8DownloaderFromLesson(lesson);
        if (m3U8Downloader != null) {
            m3U8Downloader.pause();
        }
    }

    /**
     * Deletes in order: the lesson row, the folder holding its file, the download record, then the
     * in-memory downloader.
     */
    public void deleteSingle(OrmliteLesson lesson) {
        if (lesson == null) {
            return;
        }
        OrmliteLessonDao.getInstances().deleteSingle(lesson);
        final String localDownloadedPath = lesson.getLocalDownloadedPath();
        if (!TextUtils.isEmpty(localDownloadedPath)) {
            // Removes the file's parent folder: /sdcard/v/12/index.m3u8 removes /sdcard/v/12. The
            // index must exceed 0, so a path with no separator or only a leading one deletes
            // nothing.
            int lastIndex = localDownloadedPath.lastIndexOf(File.separator);
            if (lastIndex > 0) {
                final String dirPath = localDownloadedPath.substring(0, lastIndex);
                // Folder removal runs on its own thread, so this method returns before the files
                // are gone.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileUtils.deleteDirectory(new File(dirPath));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
        try {
            DownloadFileInfoDao.getInstances().deleteSingle(lesson.getUid(), lesson.getLessonID());
        }catch (SQLException e){
            e.printStackTrace();
        }

        // Cancelled and dropped from the list so it no longer counts as alive.
        M3U8Downloader m3U8Downloader = getM3U8DownloaderFromLesson(lesson);
        if (m3U8Downloader != null) {
            m3U8Downloader.cancel();
            absDownloaderList.remove(m3U8Downloader);
        }
    }

    /**
     * Asks every registered downloader to pause; entries stay in the list.
     */
    public void pauseAll() {
        for (AbsDownloader downloader : absDownloaderList) {
            if (downloader != null) {
                downloader.pause();
            }
        }
    }

    /**
     * Matches on lesson ID alone, not user ID; the first match wins, and null means none.
     */
    private M3U8Downloader getM3U8DownloaderFromLesson(OrmliteLesson lesson) {
        if (lesson == null) {
            return null;
        }
        M3U8Downloader m3U8Downloader = null;
        for (AbsDownloader downloader : absDownloaderList) {
            if (downloader instanceof M3U8Downloader) {
                M3U8Downloader candidate = (M3U8Downloader) downloader;
                if (candidate.getDownloadFileInfo().getLessonID() == lesson.getLessonID()) {
                    m3U8Downloader = candidate;
                    break;
                }
            }
        }
        return m3U8Downloader;
    }

    /**
     * True only when a downloader exists for the lesson and reports not paused.
     */
    public boolean isSingleAlive(OrmliteLesson lesson) {
        boolean isAlive = false;
        M3U8Downloader m3U8Downloader = getM3U8DownloaderFromLesson(lesson);
        if (m3U8Downloader != null) {
            isAlive = !m3U8Downloader.isPaused();
        }
        return isAlive;
    }

    /**
     * True when any registered downloader reports not paused; this is what makes startTask queue
     * new work.
     */
    public boolean isM3U8Alive() {
        boolean isAlive = false;
        for (AbsDownloader downloader : absDownloaderList) {
            if (!downloader.isPaused()) {
                isAlive = true;
                break;
            }
        }
        return isAlive;
    }

    private static class VideoDownloaderHolder {
        private static final VideoDownloader INSTANCE = new VideoDownloader();
    }
}
