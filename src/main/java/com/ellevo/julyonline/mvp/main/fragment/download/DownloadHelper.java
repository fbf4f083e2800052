/*
 * Static helpers behind the download lists. They load the logged-in user's lessons, handle start
 * and pause taps according to the network type, check a swipe-to-delete against the row at its
 * position, and choose which lesson to start next. The adapter-based methods read the adapter's
 * lesson list. They either drive the VideoDownloader singleton directly or report through
 * DownloadingModel listener callbacks. startRandomTaskBackground applies the same choice rules to
 * a fresh database load without an adapter. No state is kept between calls.
 */
package com.ellevo.julyonline.mvp.main.fragment.download;

import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.SystemUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.download.VideoDownloader;
import com.ellevo.julyonline.mvp.main.fragment.download.downloading.DownloadingAdapter;
import com.ellevo.julyonline.mvp.main.fragment.download.downloading.DownloadingModel;

import java.util.List;

public class DownloadHelper {

    /**
     * 加载下载的列表
     * @return
     */
    public static List<OrmliteLesson> loadDBData() {
        // Returns null, not an empty list, when no user is logged in, so callers must handle both
        // null and empty.
        if(MyTokenKeeper.isLogin()){
            List<OrmliteLesson> list = OrmliteLessonDao.getInstances().queryDownloadByUID(
                    MyTokenKeeper.getUserInfoBean().getData().getUid());
            // The status change is made on the returned objects only; nothing is written back to
            // the database here.
            if(list != null){
                for(OrmliteLesson lesson : list){
                    if(lesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.DOWNLOADING) {
                        lesson.setDownloadStatus(OrmliteLesson.DownloadStatus.PAUSED);//将状态2重置为1
                    }
                }
            }
            return list;
        }
        return null;
    }

    /**
     * 对下载中列表点击开始或暂停
     * @param adapter
     * @param position
     */
    public static void onPauseOrStartClick(FragmentActivity activity ,ConnectivityManager connectivityManager
            ,DownloadingAdapter adapter, int position) {
        if(adapter == null){
            return;
        }
        List<OrmliteLesson> mLessons = adapter.getLessonList();
        // A null list or an out-of-range position makes the tap do nothing; for example, position
        // 3 on a three-item list returns here.
        if(mLessons == null || position >= mLessons.size() || position < 0){
            return;
        }
        OrmliteLesson lesson = adapter.getLessonList().get(position);

        // Finds the first WAITING lesson other than the tapped one, compared by lesson id. It
        // stays null when no other lesson is waiting, and it is used only when a running task is
        // paused while other rows exist.
        OrmliteLesson nextLesson = null;
        for (OrmliteLesson next : mLessons) {
            if (next != null && next.getLessonID() != lesson.getLessonID()) {
                if (next.getDownloadStatus() == OrmliteLesson.DownloadStatus.WAITING) {
                    nextLesson = next;
                    break;
                }
            }
        }

        //根据当前的网络类型决定如何开始下载
        int netWorkType = SystemUtils.getNetWorkType(connectivityManager);
        // A network type other than wifi, mobile or none matches no case and nothing happens.
        switch (netWorkType) {
            case SystemUtils.NETWORK_WIFI:
                // With one row left, a tap just toggles that task between running and paused.
                if (adapter.getItemCount() == 1) {//只有只剩一个下载任务的时候
                    if (VideoDownloader.getInstances().isSingleAlive(lesson)) {
                        VideoDownloader.getInstances().pauseSingle(lesson);
                    } else {
                        VideoDownloader.getInstances().startTask(lesson);
                    }

                } else {//还有其他任务的时候
                    if (VideoDownloader.getInstances().isSingleAlive(lesson)) {//当前video正在下载则暂停，并开始下一个等待中的任务
                        VideoDownloader.getInstances().pauseSingle(lesson);
                        VideoDownloader.getInstances().startTask(nextLesson);
                    } else {
                        // Tapping a task that is not running on wifi first pauses every alive
                        // task, so no other download stays alive when the tapped lesson is
                        // started.
                        for (int i = 0; i < adapter.getLessonList().size(); i++) {
                            OrmliteLesson lesson0 = mLessons.get(i);
                            if (VideoDownloader.getInstances().isSingleAlive(lesson0)) {
                                VideoDownloader.getInstances().pauseSingle(lesson0);
                            }
                        }
                        VideoDownloader.getInstances().startTask(lesson);
                    }
                }
                break;

            case SystemUtils.NETWORK_MOBILE:
                if (adapter.getItemCount() == 1) {//只有只剩一个下载任务的时候
                    if (VideoDownloader.getInstances().isSingleAlive(lesson)) {
                        VideoDownloader.getInstances().pauseSingle(lesson);
                    } else {
                        VideoDownloader.getInstances().startTask(lesson);
                    }

                } else {//还有其他任务的时候
                    if (VideoDownloader.getInstances().isSingleAlive(lesson)) {//当前video正在下载则暂停，并开始下一个等待中的任务
                        VideoDownloader.getInstances().pauseSingle(lesson);
                        VideoDownloader.getInstances().startTask(nextLesson);
                    } else {
                        // On mobile data a running task is sent to waiting rather than paused. The
                        // first alive lesson goes to waitSingle, and the tapped lesson is marked
                        // WAITING and saved. Row i is marked WAITING and redrawn, and the loop
                        // stops there before the tapped lesson is started.
                        for (int i = 0; i < adapter.getLessonList().size(); i++) {
                            OrmliteLesson lesson0 = mLessons.get(i);
                            if (VideoDownloader.getInstances().isSingleAlive(lesson0)) {
                                VideoDownloader.getInstances().waitSingle(lesson0);

                                lesson.setDownloadStatus(OrmliteLesson.DownloadStatus.WAITING);
                                OrmliteLessonDao.getInstances().update(lesson);

                                adapter.getLessonList().get(i).setDownloadStatus(OrmliteLesson.DownloadStatus.WAITING);
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        VideoDownloader.getInstances().startTask(lesson);
                    }
                }
                break;

            case SystemUtils.NETWORK_NONE://无网络
                // With no network, only a toast is shown and no task or list state changes.
                ToastUtils.showShort(R.string.msg_snack_request_offline);
                break;
        }
    }

    /**
     * 删除前校验position是否对应当前滑动的课程，并回调结果
     * @param adapter
     * @param lesson 当前滑动的这个。position是否是这个的位置
     * @param position 当前滑动的位置
     * @param isActiveTask 是否是正在下载的任务
     * @param hasNext 是否有下一个下载任务
     * @param listener 回调
     */
    public static void onDeleteClick(DownloadingAdapter adapter
            , OrmliteLesson lesson, int position, boolean isActiveTask, boolean hasNext
            , DownloadingModel.OnDeleteCLickListener listener) {
        // listener is called without a check, so it must not be null. A null adapter or list, or a
        // position past the end, reports an error instead of a success.
        if(adapter == null || adapter.getLessonList() == null || position >= adapter.getLessonList().size()){
            listener.onDeleteError("nullpointerexception");
            return;
        }

        OrmliteLesson lesson1 = adapter.getLessonList().get(position);
        // Matching by lesson id catches a list that shifted after the swipe. If row 2 now holds
        // another lesson, an error is reported instead of deleting the wrong one.
        if(lesson.getLessonID() == lesson1.getLessonID()){
            // isActiveTask comes from the caller and only picks which success callback gets the
            // lesson and position. No download is stopped or removed here.
            if(isActiveTask){//当前是活跃任务
                listener.onDeleteActiveSuccess(lesson, position);
            }else{//当前是非活跃任务
                listener.onDeleteInActiveSuccess(lesson,position);
            }
        }else{
            listener.onDeleteError("删除的不是同一个课程");
        }

    }

    /**
     * 开启一个新任务
     * @param adapter
     * @param startTaskSelectedPosition 当这个等于-1代表用户没有选中定时任务中的某一个，只是开启未下载列表里面的第一个任务
     * @param isSheduled 代表定时任务是否启动
     * @param needStartNext 当这个等于true代表需要开启一个新任务
     */
    public static void startRandomTask(DownloadingAdapter adapter, int startTaskSelectedPosition, boolean isSheduled, boolean needStartNext,
                                       DownloadingModel.OnStartNewTaskListener listener) {
        if(adapter == null){
            listener.onStartNewTaskError("adapter cannot be null");
            return;
        }
        List<OrmliteLesson> lessonList = adapter.getLessonList();
        if(lessonList == null || lessonList.isEmpty()){
            listener.onStartNewTaskError("list cannot be empty");
            return;
        }

        // When scheduling is on, only the selected position counts. A valid index reports that
        // lesson; any other value, including -1, returns without calling either callback.
        if (isSheduled) {//当开启定时，只开启某一个
            if(startTaskSelectedPosition >= 0 && startTaskSelectedPosition < lessonList.size()){
                listener.onStartNewTaskSuccess(lessonList.get(startTaskSelectedPosition));
            }
            return;
        }

        // Without needStartNext the caller is told nothing was started, even when waiting lessons
        // exist.
        if (!needStartNext) {
            listener.onStartNewTaskError("no need to start task");
            return;
        }

        // With -1, the first non-null WAITING lesson wins; statuses PAUSED, WAITING, WAITING pick
        // index 1. If none is waiting, the method returns without any callback.
        if (startTaskSelectedPosition == -1) {//用户没有选中某个任务，自动开始第一个等待中的任务
            OrmliteLesson li = null;
            for(OrmliteLesson lesson : lessonList){
                if (lesson != null && lesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.WAITING) {
                    li = lesson;
                    break;
                }
            }

            if(li == null){
                return;
            }

            listener.onStartNewTaskSuccess(li);
        } else {//开始用户选中的任务
            // An index at or past the end is reported as an error rather than ignored.
            if (startTaskSelectedPosition < lessonList.size()) {
                listener.onStartNewTaskSuccess(lessonList.get(startTaskSelectedPosition));
            } else {
                listener.onStartNewTaskError("index out of bound exception");
            }
        }
    }


    /**
     * 在service中启动
     * @param startTaskSelectedPosition
     * @param isSheduled
     * @param needStartNext
     */
    public static void startRandomTaskBackground(int startTaskSelectedPosition, boolean isSheduled, boolean needStartNext) {
        // Loads the list from the database instead of an adapter. Because of loadDBData,
        // DOWNLOADING rows read as PAUSED, and a logged-out user or an empty list ends the call
        // silently.
        List<OrmliteLesson> lessonList = loadDBData();
        if(lessonList == null || lessonList.isEmpty()){
            return;
        }

        // Follows the same choice rules as startRandomTask, but the chosen lesson is started
        // directly on VideoDownloader, and every case that picks nothing returns without notice.
        if (isSheduled) {//当开启定时，只开启某一个
            if (startTaskSelectedPosition >= 0 && startTaskSelectedPosition < lessonList.size()) {
                VideoDownloader.getInstances().startTask(lessonList.get(startTaskSelectedPosition));
            }
            return;
        }

        if (!needStartNext) {
            return;
        }

        if (startTaskSelectedPosition == -1) {//用户没有选中某个任务，自动开始第一个等待中的任务
            OrmliteLesson li = null;
            for(OrmliteLesson lesson : lessonList){
                if (lesson != null && lesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.WAITING) {
                    li = lesson;
                    break;
                }
            }

            VideoDownloader.getInstances().startTask(li);
        } else {//开始用户选中的任务
            if (startTaskSelectedPosition < lessonList.size()) {
                VideoDownloader.getInstances().startTask(lessonList.get(startTaskSelectedPosition));
            }
        }
    }
}
