/*
 * Lists every result the downloading screen must handle, matching the DownloadingModel listener
 * methods one for one so the presenter can forward each outcome directly. The results cover
 * appends, database loads, which state to show, pause/start per network type, deletes and task
 * starts.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloading;

import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.util.List;

public interface DownloadingView {
    void onAppendSuccess(OrmliteLesson lesson);
    void onAppendError(String err);
    void onDBDataLoadSuccess(List<OrmliteLesson> lessonList);
    void onDBDataLoadError(String err);
    void onUIChangeNotLogin();
    void onUIChangeEmpty();
    void onUIChangeList();
    /**
     * Pause and start outcomes are split by network type, with a separate offline case.
     */
    void onPauseSingleTask(OrmliteLesson lesson);
    void onPauseTaskWithWifi(OrmliteLesson currentLesson);
    void onPauseTaskWithMobileNet(OrmliteLesson currentLesson);
    void onStartTaskWithWifi(OrmliteLesson currentLesson);
    void onStartTaskWithMobileNet(OrmliteLesson currentLesson);
    void onStartPauseOffline();
    void onPauseOrStartError(String err);
    void onDeleteActiveSuccess(OrmliteLesson lesson, int position);
    void onDeleteInActiveSuccess(OrmliteLesson lesson, int position);
    void onDeleteError(String err);
    void onStartNewTaskSuccess(OrmliteLesson lesson);
    void onStartNewTaskError(String err);
}
