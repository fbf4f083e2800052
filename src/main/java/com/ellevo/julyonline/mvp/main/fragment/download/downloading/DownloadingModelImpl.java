/*
 * Implements the downloading screen's data logic on top of the login state, the lesson DAO and
 * DownloadHelper. It loads the user's download records, picks which placeholder or list to show,
 * and chooses a lesson to start. It hands pause/start and delete clicks to DownloadHelper. Results
 * go to the passed listener. The class has no fields, so each call works only from its arguments
 * and the login state.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloading;

import android.net.ConnectivityManager;

import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.main.fragment.download.DownloadHelper;

import java.util.List;

public class DownloadingModelImpl implements DownloadingModel {
    @Override
    public void appendNewTask(List<OrmliteLesson> lessonList, Object presenter, OnNewTaskAppendListener listener) {

    }

    @Override
    public void loadDBData(OnDBDataLoadListener listener) {
        // Without a login there is no uid to query, so the error callback is used instead.
        if (MyTokenKeeper.isLogin()) {
            List<OrmliteLesson> lessonList = OrmliteLessonDao.getInstances().queryDownloadByUID(MyTokenKeeper.getUserInfoBean().getData().getUid());
            if (lessonList != null) {
                // downloads still marked as running (2) are shown as paused (1)
                for (OrmliteLesson ormliteLesson : lessonList) {
                    if (ormliteLesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.DOWNLOADING)
                        ormliteLesson.setDownloadStatus(OrmliteLesson.DownloadStatus.PAUSED);
                }
            }
            // A null list from the DAO is still passed on as a success.
            listener.onDBDataLoadSuccess(lessonList);
        } else
            listener.onDBDataLoadError("user is not login");
    }

    @Override
    public void changeUI(DownloadingAdapter adapter, OnUIChangeListener listener) {
        if (MyTokenKeeper.isLogin()) {
            // A null adapter counts as empty, so the empty placeholder shows before the list
            // exists.
            if (adapter == null || adapter.getLessonList() == null || adapter.getLessonList().isEmpty())
                listener.onUIChangeEmpty();
            else
                listener.onUIChangeList();
        } else
            listener.onUIChangeNotLogin();
    }

    @Override
    public void onPauseOrStartClick(ConnectivityManager manager, DownloadingAdapter adapter, int position, OnPauseOrStartClickListener listener) {
        // Starts or pauses the lesson through VideoDownloader by the network type; the activity
        // argument is not read.
        DownloadHelper.onPauseOrStartClick(null, manager, adapter, position);
    }

    @Override
    public void onDeleteClick(DownloadingAdapter adapter, OrmliteLesson lesson, int position, boolean isActive, boolean fileDeleted, OnDeleteCLickListener listener) {
        // The listener removes the row and has VideoDownloader delete the task, its records and files.
        DownloadHelper.onDeleteClick(adapter, lesson, position, isActive, fileDeleted, listener);
    }

    @Override
    public void startRandomTask(DownloadingAdapter adapter, int position, boolean forceStart, boolean needStart, OnStartNewTaskListener listener) {
        // Checks run in order: adapter, then list, then forceStart, then needStart, so forceStart
        // wins even when needStart is false.
        if (adapter == null)
            listener.onStartNewTaskError("adapter cannot be null");
        else {
            List<OrmliteLesson> lessonList = adapter.getLessonList();
            if (lessonList == null || lessonList.isEmpty())
                listener.onStartNewTaskError("list cannot be empty");
            else {
                // forceStart reports the lesson at the given position directly, without the -1
                // search below.
                if (forceStart)
                    listener.onStartNewTaskSuccess(lessonList.get(position));
                else if (needStart) {
                    // For example, statuses [paused, waiting, waiting] yield index 1; with no
                    // waiting lesson, [null, paused] yields the paused one at index 1.
                    if (position == -1) {
                        // prefer the first waiting lesson, otherwise the first non-null one
                        OrmliteLesson lesson = null;
                        for (OrmliteLesson l : lessonList) {
                            if (l != null && l.getDownloadStatus() == OrmliteLesson.DownloadStatus.WAITING) {
                                lesson = l;
                                break;
                            }
                        }
                        if (lesson == null) {
                            // If every entry is null, neither callback fires.
                            for (OrmliteLesson l : lessonList) {
                                if (l != null) {
                                    listener.onStartNewTaskSuccess(l);
                                    break;
                                }
                            }
                        } else
                            listener.onStartNewTaskSuccess(lesson);
                    } else {
                        // An explicit position at or past the list size gives an error instead of
                        // a lesson.
                        if (position >= lessonList.size())
                            listener.onStartNewTaskError("index out of bound exception");
                        else
                            listener.onStartNewTaskSuccess(lessonList.get(position));
                    }
                } else
                    listener.onStartNewTaskError("no need to start task");
            }
        }
    }
}
