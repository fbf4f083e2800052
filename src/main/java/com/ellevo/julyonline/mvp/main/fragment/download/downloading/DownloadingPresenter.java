/*
 * Lists the downloading screen's actions. Each one mirrors a DownloadingModel operation without
 * its listener argument, because the implementation passes itself as that listener and reports
 * results back through DownloadingView.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloading;

import android.net.ConnectivityManager;

import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.util.List;

public interface DownloadingPresenter {
    void appendNewTask(List<OrmliteLesson> lessonList, Object o);
    void loadDBData();
    void changeUI(DownloadingAdapter adapter);
    void onPauseOrStartClick(ConnectivityManager manager, DownloadingAdapter adapter, int position);
    void onDeleteClick(DownloadingAdapter adapter, OrmliteLesson lesson, int position, boolean isActive, boolean fileDeleted);
    void startRandomTask(DownloadingAdapter adapter, int position, boolean forceStart, boolean needStart);
}
