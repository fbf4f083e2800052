/*
 * Shows the lessons that are still downloading and keeps that list in step with broadcasts from
 * the downloader. Each broadcast carries a DownloadFileInfo, which is matched to an adapter row by
 * lesson ID. The matching lesson's status and progress are changed, saved through
 * OrmliteLessonDao, and its row is redrawn. User actions such as delete and the start/pause button
 * go to DownloadingPresenter, which answers through the view callbacks here to change the list,
 * start a task or switch between the list, empty and not-logged-in layouts. The receiver is
 * registered in onActivityCreated and unregistered in onDestroyView, and it relies on the adapter
 * and presenter that initView creates.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.notification.DownloadingObservable;
import com.ellevo.julyonline.common.notification.DownloadingObserver;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.umeng.UmengEventUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.DialogUtils;
import com.ellevo.julyonline.common.utils.dialog.MyDialogFragment;
import com.ellevo.julyonline.database.bean.DownloadFileInfo;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.download.VideoDownloader;

import java.util.ArrayList;
import java.util.List;

public class DownloadingFragment extends BaseFragment implements DownloadingAdapter.OnClickCallBack, DownloadingView {

    private static final String TAG = DownloadingFragment.class.getSimpleName();

    /**
     * These three views are alternatives; each onUIChange method makes exactly one of them visible
     * and hides the other two.
     */
    @BindView(R.id.unlogin)
    LinearLayout unlogin;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Passed to startRandomTask when no particular row was clicked, that is after a completion or
     * after deleting an active task.
     */
    public static final int DEFAULT_DOWNLOAD_POSITION = -1;

    private DownloadingPresenter presenter;
    private DownloadingAdapter downloadingAdapter;

    /**
     * Obtained in initView from the application context and handed to the presenter on every
     * start/pause click.
     */
    private ConnectivityManager connectivityManager;

    private DownloadingObserver downloadingObserver = new DownloadingObserver() {
        @Override
        public void complete(Object data) {
            super.complete(data);
        }

        @Override
        public void insert(Object data) {
            super.insert(data);
        }

        @Override
        public void delete(Object data) {
            super.delete(data);
        }
    };

    /**
     * Each action except start and cancel looks up the lesson's row and only acts when the lesson
     * is still in the list. Every change is written to the database and then pushed to the
     * adapter.
     */
    BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every branch except cancel calls toString on this extra, so broadcasts for those
            // actions must carry it.
            DownloadFileInfo fileInfo = intent.getParcelableExtra("downloadFileInfo");
            if (intent.getAction().equals("start")) {
                Log.e(TAG, "start " + fileInfo.toString());
            } else if (intent.getAction().equals("waiting")) {
                Log.e(TAG, "wait " + fileInfo.toString());
                // The position is -1 when the lesson has already left the list, for example after
                // a delete, and the event is then ignored.
                int pos = getLessonFromFileInfo(fileInfo);
                if (pos != -1) {
                    OrmliteLesson lesson = downloadingAdapter.getLessonList().get(pos);
                    lesson.setDownloadStatus(OrmliteLesson.DownloadStatus.WAITING);
                    OrmliteLessonDao.getInstances().update(lesson);
                    downloadingAdapter.getLessonList().set(pos, lesson);
                    downloadingAdapter.notifyItemChanged(pos);
                }
            } else if (intent.getAction().equals("pause")) {
                Log.e(TAG, "stop " + fileInfo.toString());
                int pos = getLessonFromFileInfo(fileInfo);
                if (pos != -1) {
                    OrmliteLesson lesson = downloadingAdapter.getLessonList().get(pos);
                    // Only a lesson that is currently DOWNLOADING moves to PAUSED and is saved. A
                    // WAITING lesson keeps its status, but its row is still refreshed.
                    if (lesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.DOWNLOADING) {
                        lesson.setDownloadStatus(OrmliteLesson.DownloadStatus.PAUSED);
                        OrmliteLessonDao.getInstances().update(lesson);
                    }
                    downloadingAdapter.getLessonList().set(pos, lesson);
                    downloadingAdapter.notifyItemChanged(pos);
                }
            } else if (intent.getAction().equals("m3u8_error")) {
                Log.e(TAG, "m3u8 error " + fileInfo.toString());
                int pos = getLessonFromFileInfo(fileInfo);
                if (pos != -1) {
                    OrmliteLesson lesson = downloadingAdapter.getLessonList().get(pos);
                    // An m3u8 error, a ts error and a general error all leave the lesson PAUSED
                    // rather than removing it, so it stays in the list and can be started again.
                    lesson.setDownloadStatus(OrmliteLesson.DownloadStatus.PAUSED);
                    OrmliteLessonDao.getInstances().update(lesson);
                    downloadingAdapter.getLessonList().set(pos, lesson);
                    downloadingAdapter.notifyItemChanged(pos);
                }
            } else if (intent.getAction().equals("ts_error")) {
                Log.e(TAG, "ts error " + fileInfo.toString());
                int pos = getLessonFromFileInfo(fileInfo);
                if (pos != -1) {
                    OrmliteLesson lesson = downloadingAdapter.getLessonList().get(pos);
                    lesson.setDownloadStatus(OrmliteLesson.DownloadStatus.PAUSED);
                    OrmliteLessonDao.getInstances().update(lesson);
                    downloadingAdapter.getLessonList().set(pos, lesson);
                    downloadingAdapter.notifyItemChanged(pos);
                }
            } else if (intent.getAction().equals("complete")) {
                Log.e(TAG, "complete " + fileInfo.toString());
                int pos = getLessonFromFileInfo(fileInfo);
                if (pos != -1) {
                    OrmliteLesson lesson = downloadingAdapter.getLessonList().get(pos);
                    lesson.setDownloadStatus(OrmliteLesson.DownloadStatus.COMPLETED);
                    //Modify the status
                    OrmliteLessonDao.getInstances().update(lesson);
                    // The row leaves this list once it is finished. The observable then receives
                    // the lesson already marked COMPLETED, changeUI may switch to the empty
                    // layout, and startRandomTask is asked to pick the next download.
                    downloadingAdapter.getLessonList().remove(pos);
                    downloadingAdapter.notifyItemRemoved(pos);
                    //通知下载完成的Observable
                    DownloadingObservable.getInstances().notifyComplete(lesson);
                    presenter.changeUI(downloadingAdapter);
                    presenter.startRandomTask(downloadingAdapter, DEFAULT_DOWNLOAD_POSITION, false, true);
                }
            } else if (intent.getAction().equals("error")) {
                Log.e(TAG, "error " + fileInfo.toString());
                int pos = getLessonFromFileInfo(fileInfo);
                if (pos != -1) {
                    OrmliteLesson lesson = downloadingAdapter.getLessonList().get(pos);
                    lesson.setDownloadStatus(OrmliteLesson.DownloadStatus.PAUSED);
                    OrmliteLessonDao.getInstances().update(lesson);
                    downloadingAdapter.getLessonList().set(pos, lesson);
                    downloadingAdapter.notifyItemChanged(pos);
                }
            } else if (intent.getAction().equals("cancel")) {

            } else if (intent.getAction().equals("downloading")) {
                //逻辑是这样的：下载中的数据就需要显示，其他的data不动
                Log.e(TAG, "progress " + fileInfo.toString());
                int pos = getLessonFromFileInfo(fileInfo);
                if (pos != -1) {
                    OrmliteLesson lesson = downloadingAdapter.getLessonList().get(pos);
                    lesson.setDownloadStatus(OrmliteLesson.DownloadStatus.DOWNLOADING);
                    // A zero downloaded length keeps the last stored progress. Otherwise progress
                    // is a percentage: 25 of 100 units gives 25 * 100.0 / 100 = 25.0.
                    if (fileInfo.getDownloadedLength() != 0) {
                        lesson.setProgress(fileInfo.getDownloadedLength() * 100.0f / fileInfo.getTotalLength());
                    }
                    lesson.setRemainTime(fileInfo.getRemainTime());
                    // The lesson is written to the database on every progress broadcast, not only
                    // when its status changes.
                    OrmliteLessonDao.getInstances().update(lesson);
                    downloadingAdapter.getLessonList().set(pos, lesson);
                    downloadingAdapter.notifyItemChanged(pos);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leak watching only runs when AppHelper enables it.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getActivity()).watch(this);
        }
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
        // Codes 4 and 5 both pause every download. Any other code gets only the base class
        // handling.
        switch (event.getCode()) {
            case 4:
                VideoDownloader.getInstances().pauseAll();
                break;
            case 5:
                VideoDownloader.getInstances().pauseAll();
                break;
        }
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Uses the application context, so the manager does not hold on to this fragment's
        // activity.
        connectivityManager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        presenter = new DownloadingPresenterImpl(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        downloadingAdapter = new DownloadingAdapter(getActivity());
        // An empty list is installed first so that broadcasts and item counts work before
        // loadDBData delivers the stored lessons.
        downloadingAdapter.setLessonList(new ArrayList<OrmliteLesson>());
        downloadingAdapter.setCallBack(this);
        //这一句是防止notifyitemchange闪烁的
        recyclerview.getItemAnimator().setChangeDuration(0);
        recyclerview.setAdapter(downloadingAdapter);
        // The result comes back through onDBDataLoadSuccess or onDBDataLoadError.
        presenter.loadDBData();
    }

    @Override
    public void onStartTaskWithWifi(OrmliteLesson lesson) {

    }

    @Override
    public void onStartTaskWithMobileNet(OrmliteLesson lesson) {
        DialogUtils.showNetWorkInfoDialogOnDownload(getActivity(), TAG, new DialogUtils.OnDialogActionClickListener() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @Override
    public void onPauseTaskWithWifi(OrmliteLesson lesson) {

    }

    @Override
    public void onPauseTaskWithMobileNet(OrmliteLesson lesson) {

    }

    @Override
    public void onStartPauseOffline() {
        // Called by the presenter when a start or pause is requested with no network.
        ToastUtils.showShort(R.string.msg_snack_request_offline);
    }

    @Override
    public void onPauseSingleTask(OrmliteLesson lesson) {

    }


    /**
     * A running task was removed, so after the row, the downloader entry and the observers are
     * handled, the presenter is asked to start another task.
     */
    @Override
    public void onDeleteActiveSuccess(OrmliteLesson lesson, int position) {
        //如果delete的是下载中的任务
        downloadingAdapter.getLessonList().remove(position);
        downloadingAdapter.notifyItemRemoved(position);
        presenter.changeUI(downloadingAdapter);
        VideoDownloader.getInstances().deleteSingle(lesson);
        //通知任务删除的观察者
        DownloadingObservable.getInstances().notifyDelete(lesson);
        presenter.startRandomTask(downloadingAdapter, DEFAULT_DOWNLOAD_POSITION, false, true);
    }

    @Override
    public void onDeleteInActiveSuccess(OrmliteLesson lesson, int position) {
        downloadingAdapter.getLessonList().remove(position);
        downloadingAdapter.notifyItemRemoved(position);
        presenter.changeUI(downloadingAdapter);
        VideoDownloader.getInstances().deleteSingle(lesson);
        //通知任务删除的观察者
        DownloadingObservable.getInstances().notifyDelete(lesson);
    }

    @Override
    public void onDeleteError(String errData) {

    }

    @Override
    public void onStartNewTaskSuccess(OrmliteLesson data) {
        // The presenter picks the lesson; this only hands it to VideoDownloader to begin.
        VideoDownloader.getInstances().startTask(data);
    }

    @Override
    public void onStartNewTaskError(String msg) {

    }

    @Override
    public void onPauseOrStartError(String msg) {

    }

    /**
     * Hides the list and the not-logged-in view, leaving only the empty view visible.
     */
    @Override
    public void onUIChangeEmpty() {
        recyclerview.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        unlogin.setVisibility(View.GONE);
    }

    @Override
    public void onUIChangeNotLogin() {
        // Hides the list and the empty view, leaving only the not-logged-in view visible.
        recyclerview.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        unlogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIChangeList() {
        // Hides both the empty and the not-logged-in views, leaving only the list visible.
        recyclerview.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        unlogin.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteClick(View v, final int pos) {
        // The analytics event is sent before the bounds checks, so it is recorded even for a
        // position that is then rejected.
        UmengEventUtils.pushMap(getActivity(), "Download", new String[]{"Downloading"}, new String[]{"ProgramDelete"});
        if (pos < 0) {
            return;
        }
        if (downloadingAdapter == null || downloadingAdapter.getLessonList() == null || pos >= downloadingAdapter.getLessonList().size()) {
            return;
        }
        final OrmliteLesson preLesson = downloadingAdapter.getLessonList().get(pos);
        // Both flags are read before anything is paused and are kept for the dialog's callbacks.
        // When this lesson is running and the m3u8 check is true, all downloads pause while the
        // dialog is open.
        final boolean isActive = VideoDownloader.getInstances().isSingleAlive(preLesson);
        final boolean isM3U8Alive = VideoDownloader.getInstances().isM3U8Alive();
        if (isM3U8Alive && isActive) {
            VideoDownloader.getInstances().pauseAll();
        }
        MyDialogFragment dialogFragment = MyDialogFragment.newInstance(R.string.title_dialog_warning,
                R.string.msg_dialog_downloading_delete,
                R.string.action_dialog_ok, R.string.action_dialog_cancel);
        dialogFragment.setOnDialogActionClickListener(new MyDialogFragment.OnDialogActionClickListener() {
            @Override
            public void onPositiveClick() {
                // Rows can be removed while the dialog is open, for example by a complete
                // broadcast, so the lesson's current index is found again by object. If the lesson
                // is gone, nothing is deleted.
                int curPos = downloadingAdapter.getLessonList().indexOf(preLesson);
                if (curPos < 0) {
                    return;
                }
                presenter.onDeleteClick(downloadingAdapter, preLesson, curPos, isActive, isM3U8Alive);
            }

            @Override
            public void onNegativeClick() {
                // Cancel hands the presenter the clicked position and the flags captured before
                // the pause above.
                presenter.startRandomTask(downloadingAdapter, pos, isActive, isM3U8Alive);
            }
        });
        // Hosted by the activity's fragment manager with an empty tag.
        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public String getEventID() {
        return "Download";
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Only records analytics; a row click does nothing else here.
        UmengEventUtils.pushMap(getActivity(), "Download", new String[]{"Downloading"}, new String[]{"ProgramClick"});
    }

    @Override
    public void onProgressBtnClick(View v, int pos) {
        // The presenter decides between start and pause from the network state and reports back
        // through the onStart, onPause and offline callbacks.
        presenter.onPauseOrStartClick(connectivityManager, downloadingAdapter, pos);
    }

    @Override
    public void onAppendSuccess(OrmliteLesson data) {
        // The count is read before the add, so with three rows the new lesson is announced at
        // index 3, assuming the adapter has one item per lesson.
        int insertPos = downloadingAdapter.getItemCount();
        downloadingAdapter.getLessonList().add(data);
        downloadingAdapter.notifyItemInserted(insertPos);
        presenter.changeUI(downloadingAdapter);
    }

    @Override
    public void onAppendError(String msg) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_downloading;
    }


    @Override
    public void onDBDataLoadSuccess(List<OrmliteLesson> lessonList) {
        // Replaces the empty list set in initView. changeUI then picks the layout for the loaded
        // contents.
        downloadingAdapter.setLessonList(lessonList);
        downloadingAdapter.notifyDataSetChanged();
        presenter.changeUI(downloadingAdapter);
    }

    @Override
    public void onDBDataLoadError(String errMsg) {

    }

    @Override
    public String getPVKey() {
        return "Downloading";
    }

    /**
     * A linear scan that returns the index of the first lesson whose lessonID equals the file's
     * lessonID, or -1 if the list is null or has no match. For example, IDs [7, 9, 12] and file ID
     * 9 give 1.
     */
    private int getLessonFromFileInfo(DownloadFileInfo fileInfo) {
        int retPos = -1;
        List<OrmliteLesson> list = downloadingAdapter.getLessonList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLessonID() == fileInfo.getLessonID()) {
                    retPos = i;
                    break;
                }
            }
        }
        return retPos;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The "start" and "cancel" actions are registered as well, but their branches only log or
        // do nothing.
        IntentFilter intentFilter = new IntentFilter();
        // 这个过滤器要与通知的intent的action相同,否则收不到通知
        intentFilter.addAction("start");
        intentFilter.addAction("waiting");
        intentFilter.addAction("pause");
        intentFilter.addAction("m3u8_error");
        intentFilter.addAction("ts_error");
        intentFilter.addAction("complete");
        intentFilter.addAction("error");

        intentFilter.addAction("cancel");
        intentFilter.addAction("downloading");
        // From API 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this
        // receiver; older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(myBroadcastReceiver, intentFilter);
        }

    }

    @Override
    public void onDestroyView() {
        // Unregistering is paired with the registration in onActivityCreated. It happens before
        // super so that no broadcast reaches the receiver after the bound views are torn down.
        getContext().unregisterReceiver(myBroadcastReceiver);
        super.onDestroyView();
    }
}
