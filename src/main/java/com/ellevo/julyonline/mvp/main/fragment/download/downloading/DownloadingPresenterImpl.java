/*
 * Sits between DownloadingView and DownloadingModel. Each presenter call is forwarded to the model
 * with this object as the listener, and each listener callback is forwarded unchanged to the view.
 * The presenter adds no logic or state beyond its two references, so the view is called on
 * whatever thread the model calls back on. It creates its own DownloadingModelImpl, so the model
 * cannot be swapped without changing the constructor.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloading;

import android.net.ConnectivityManager;

import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.util.List;

/**
 * Implementing all six listener interfaces lets one object serve as the callback for every model
 * call.
 */
public class DownloadingPresenterImpl implements DownloadingPresenter,
        DownloadingModel.OnNewTaskAppendListener,
        DownloadingModel.OnDBDataLoadListener,
        DownloadingModel.OnUIChangeListener,
         DownloadingModel.OnPauseOrStartClickListener,
        DownloadingModel.OnDeleteCLickListener,
        DownloadingModel.OnStartNewTaskListener{

    /**
     * Receives every result; it must be non-null, since the callbacks call it without a check.
     */
    private DownloadingView downloadingView;
    private DownloadingModel downloadingModel;

    public DownloadingPresenterImpl(DownloadingView downloadingView) {
        this.downloadingView = downloadingView;
        downloadingModel = new DownloadingModelImpl();
    }

    @Override
    public void appendNewTask(List<OrmliteLesson> lessonList, Object o) {
        downloadingModel.appendNewTask(lessonList, o, this);
    }

    @Override
    public void loadDBData() {
        // In the shown model this is synchronous: onDBDataLoadSuccess or onDBDataLoadError runs
        // before this method returns.
        downloadingModel.loadDBData(this);
    }

    @Override
    public void changeUI(DownloadingAdapter adapter) {
        // Leads to exactly one of the three onUIChange callbacks below.
        downloadingModel.changeUI(adapter, this);
    }

    @Override
    public void onPauseOrStartClick(ConnectivityManager manager, DownloadingAdapter adapter, int position) {
        downloadingModel.onPauseOrStartClick(manager, adapter, position, this);
    }

    @Override
    public void onDeleteClick(DownloadingAdapter adapter, OrmliteLesson lesson, int position, boolean isActive, boolean fileDeleted) {
        // This presenter is the delete listener that the model hands on to DownloadHelper.
        downloadingModel.onDeleteClick(adapter, lesson, position, isActive, fileDeleted, this);
    }

    @Override
    public void startRandomTask(DownloadingAdapter adapter, int position, boolean forceStart, boolean needStart) {
        // Outcomes come back through onStartNewTaskSuccess or onStartNewTaskError.
        downloadingModel.startRandomTask(adapter, position, forceStart, needStart, this);
    }

    @Override
    public void onAppendSuccess(OrmliteLesson lesson) {
        downloadingView.onAppendSuccess(lesson);
    }

    @Override
    public void onAppendError(String err) {
        downloadingView.onAppendError(err);
    }

    @Override
    public void onDBDataLoadSuccess(List<OrmliteLesson> lessonList) {
        // The list may be null if the DAO returned none; it is passed on as it is.
        downloadingView.onDBDataLoadSuccess(lessonList);
    }

    @Override
    public void onDBDataLoadError(String err) {
        downloadingView.onDBDataLoadError(err);
    }

    @Override
    public void onUIChangeNotLogin() {
        downloadingView.onUIChangeNotLogin();
    }

    @Override
    public void onUIChangeEmpty() {
        downloadingView.onUIChangeEmpty();
    }

    @Override
    public void onUIChangeList() {
        downloadingView.onUIChangeList();
    }

    @Override
    public void onPauseSingleTask(OrmliteLesson lesson) {
        downloadingView.onPauseSingleTask(lesson);
    }

    @Override
    public void onPauseTaskWithWifi(OrmliteLesson currentLesson) {
        downloadingView.onPauseTaskWithWifi(currentLesson);
    }

    @Override
    public void onPauseTaskWithMobileNet(OrmliteLesson currentLesson) {
        downloadingView.onPauseTaskWithMobileNet(currentLesson);
    }

    @Override
    public void onStartTaskWithWifi(OrmliteLesson currentLesson) {
        downloadingView.onStartTaskWithWifi(currentLesson);
    }

    @Override
    public void onStartTaskWithMobileNet(OrmliteLesson currentLesson) {
        downloadingView.onStartTaskWithMobileNet(currentLesson);
    }

    @Override
    public void onStartPauseOffline() {
        // The offline start/pause case has its own callback, which carries no lesson.
        downloadingView.onStartPauseOffline();
    }

    @Override
    public void onPauseOrStartError(String err) {
        downloadingView.onPauseOrStartError(err);
    }

    @Override
    public void onDeleteActiveSuccess(OrmliteLesson lesson, int position) {
        // Both delete outcomes pass the lesson and its row position on unchanged.
        downloadingView.onDeleteActiveSuccess(lesson, position);
    }

    @Override
    public void onDeleteInActiveSuccess(OrmliteLesson lesson, int position) {
        downloadingView.onDeleteInActiveSuccess(lesson, position);
    }

    @Override
    public void onDeleteError(String err) {
        downloadingView.onDeleteError(err);
    }

    @Override
    public void onStartNewTaskSuccess(OrmliteLesson lesson) {
        downloadingView.onStartNewTaskSuccess(lesson);
    }

    @Override
    public void onStartNewTaskError(String err) {
        downloadingView.onStartNewTaskError(err);
    }
}
