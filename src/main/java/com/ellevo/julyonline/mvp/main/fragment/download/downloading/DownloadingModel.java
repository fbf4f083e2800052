/*
 * Declares the data-side operations of the downloading list screen, each paired with a listener
 * interface through which results come back instead of a return value. Callers pass the adapter,
 * so implementations read the current lesson list from it. The listeners have one method per
 * outcome, such as success, error, which UI state to show, or which network case applied to a
 * pause or start.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloading;

import android.net.ConnectivityManager;

import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.util.List;

public interface DownloadingModel {
    void appendNewTask(List<OrmliteLesson> lessons, Object o, OnNewTaskAppendListener listener);
    void loadDBData(OnDBDataLoadListener listener);
    void changeUI(DownloadingAdapter adapter, OnUIChangeListener listener);
    void onPauseOrStartClick(ConnectivityManager manager, DownloadingAdapter adapter, int position, OnPauseOrStartClickListener listener);
    void onDeleteClick(DownloadingAdapter adapter, OrmliteLesson lesson, int position
            , boolean isActive, boolean fileDeleted, OnDeleteCLickListener listener);
    /**
     * A position of -1 lets the implementation choose a lesson; forceStart and needStart decide
     * whether any lesson is started at all.
     */
    void startRandomTask(DownloadingAdapter adapter, int position, boolean forceStart, boolean needStart, OnStartNewTaskListener listener);
    interface OnNewTaskAppendListener {
        void onAppendSuccess(OrmliteLesson lesson);
        void onAppendError(String err);
    }
    interface OnDBDataLoadListener {
        void onDBDataLoadSuccess(List<OrmliteLesson> lessonList);
        void onDBDataLoadError(String err);
    }
    /**
     * The implementation picks exactly one of these three for the screen's current state.
     */
    interface OnUIChangeListener {
        void onUIChangeNotLogin();
        void onUIChangeEmpty();
        void onUIChangeList();
    }
    interface OnPauseOrStartClickListener {
        void onPauseSingleTask(OrmliteLesson lesson);
        void onPauseTaskWithWifi(OrmliteLesson currentLesson);
        void onPauseTaskWithMobileNet(OrmliteLesson currentLesson);
        void onStartTaskWithWifi(OrmliteLesson currentLesson);
        void onStartTaskWithMobileNet(OrmliteLesson currentLesson);
        void onStartPauseOffline();
        void onPauseOrStartError(String err);
    }
    interface OnDeleteCLickListener {
        void onDeleteActiveSuccess(OrmliteLesson lesson, int position);
        void onDeleteInActiveSuccess(OrmliteLesson lesson, int position);
        void onDeleteError(String err);
    }
    interface OnStartNewTaskListener {
        void onStartNewTaskSuccess(OrmliteLesson lesson);
        void onStartNewTaskError(String err);
    }
}
