/*
 * Renders a vertical list of lesson rows without a RecyclerView. setData inflates one
 * item_cell_down row per lesson and fills in the name and size. It shows either the status frame
 * or a lock, depending on download_auth, and picks which of five status controls is visible from
 * the parallel download_statuses list. Clicks either send start or stop intents to
 * DownLoadService, or confirm and delete a finished download. The notifyItem* methods later switch
 * one row's controls by walking its view tree by child index, so they need setData to have run and
 * the layout nesting to stay as it is.
 */
package com.ellevo.julyonline.mvp.videoplayer2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.notification.LessonStatusChangeObservable;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.download.VideoDownloader;
import com.ellevo.julyonline.mvp.videoplay.data.video.DownLoadService;

import java.util.List;

public class CustomVerticalView extends LinearLayout {
    /**
     * Both lists are kept by reference from setData. Entry i of download_statuses is the status of
     * row i, and onDeleteClick writes into it.
     */
    List<VideoCourseEntity.LessonsBean> lessonsBeanList;
    List<Integer> download_statuses;
    Context mContext;

    /**
     * Sets neither mContext nor the orientation. Only the two-argument constructor does, and that
     * is the one Android calls when the view is inflated from XML. setData inflates through
     * mContext.
     */
    public CustomVerticalView(Context context) {
        super(context);
    }

    public CustomVerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * lessonsBeanList must be non-null. Old rows are removed first, so repeated calls replace the
     * list instead of appending to it. Rows are added in list order, so child index equals list
     * position, which the notifyItem* methods rely on.
     */
    public void setData(List<VideoCourseEntity.LessonsBean> lessonsBeanList, List<Integer> download_statuses) {
        this.lessonsBeanList = lessonsBeanList;
        this.download_statuses = download_statuses;
        removeAllViews();
        for (int i = 0; i < lessonsBeanList.size(); i++) {
            // No parent is passed, so the row root's XML layout params are not applied. addView
            // then gives it default LinearLayout params.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_cell_down, null, false);
            final VideoCourseEntity.LessonsBean lessonsBean = lessonsBeanList.get(i);
            TextView tv_lessonName = inflate.findViewById(R.id.tv_lessonName);
            TextView tv_lessonSize = inflate.findViewById(R.id.tv_lessonSize);
            ImageView startDownload = inflate.findViewById(R.id.download_start);
            ProgressBar waiting = inflate.findViewById(R.id.download_wait);
            TextView downloading = inflate.findViewById(R.id.tv_downloading);
            ImageView pause = inflate.findViewById(R.id.download_pause);
            ImageView delete = inflate.findViewById(R.id.download_comp);
            FrameLayout fl = inflate.findViewById(R.id.fl_downStatus);
            ImageView lockView = inflate.findViewById(R.id.iv_lock);
            handleData(lockView, i, inflate, tv_lessonName, tv_lessonSize, startDownload, waiting, downloading, pause, delete, fl, lessonsBean);
            addView(inflate);
        }
    }

    private void handleData(ImageView lockView, final int position, View view, TextView tv_lessonName, TextView tv_lessonSize,
                            final ImageView startDownload, final ProgressBar waiting, final TextView downloading, final ImageView pause, final ImageView delete, FrameLayout fl, final VideoCourseEntity.LessonsBean lessonsBean) {
        final int i = position;

        tv_lessonName.setText(lessonsBean.getName());
        tv_lessonSize.setText(lessonsBean.getSize());
        // Only download_auth == 1 shows the status frame. Any other value shows the lock and makes
        // the frame INVISIBLE, which keeps its space in the row.
        if (lessonsBean.getDownload_auth() == 1) {
            fl.setVisibility(VISIBLE);
            lockView.setVisibility(GONE);
        } else {
            lockView.setVisibility(VISIBLE);
            fl.setVisibility(INVISIBLE);
        }
        // Default state: only the start control shows. It stays this way when statuses are
        // unusable or the value is outside 0 to 4.
        startDownload.setVisibility(View.VISIBLE);
        waiting.setVisibility(View.INVISIBLE);
        downloading.setVisibility(View.INVISIBLE);
        pause.setVisibility(View.INVISIBLE);
        delete.setVisibility(View.INVISIBLE);
        // Statuses apply only when the list is non-empty and the same length as the lessons. For
        // example, 3 lessons with 2 statuses leave every row showing start.
        if (download_statuses != null && !download_statuses.isEmpty() && download_statuses.size() == lessonsBeanList.size()) {
            // Status codes map to one visible control each: 2 shows the downloading text, 0 the
            // waiting spinner, 1 pause, 3 the download_comp (delete) image and 4 start. A null
            // element would throw when it is unboxed for the comparison.
            if (download_statuses.get(i) == 2) {
                delete.setVisibility(View.INVISIBLE);
                startDownload.setVisibility(View.INVISIBLE);
                waiting.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.INVISIBLE);
                downloading.setVisibility(View.VISIBLE);
            } else if (download_statuses.get(i) == 0) {
                delete.setVisibility(View.INVISIBLE);
                startDownload.setVisibility(View.INVISIBLE);
                waiting.setVisibility(View.VISIBLE);
                pause.setVisibility(View.INVISIBLE);
                downloading.setVisibility(View.INVISIBLE);
            } else if (download_statuses.get(i) == 1) {
                delete.setVisibility(View.INVISIBLE);
                startDownload.setVisibility(View.INVISIBLE);
                waiting.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.VISIBLE);
                downloading.setVisibility(View.INVISIBLE);
            } else if (download_statuses.get(i) == 3) {
                delete.setVisibility(View.VISIBLE);
                startDownload.setVisibility(View.INVISIBLE);
                waiting.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.INVISIBLE);
                downloading.setVisibility(View.INVISIBLE);
            } else if (download_statuses.get(i) == 4) {
                delete.setVisibility(View.INVISIBLE);
                startDownload.setVisibility(View.VISIBLE);
                waiting.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.INVISIBLE);
                downloading.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * 开始下载按钮
         */
        startDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click view's context is passed so the started service uses the row's
                // context.
                startDownload(i, v.getContext(), startDownload, waiting, downloading, delete, pause);
            }
        });

        // Deleting always goes through a confirmation dialog in onDeleteClick.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(v, i, startDownload, waiting, downloading, delete, pause);
            }
        });

        // Sends the bean under "lessonBean" with action "action_stop". No views change here; the
        // row changes only through a notifyItem* call or a new setData.
        downloading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DownLoadService.class);
                intent.putExtra("lessonBean", lessonsBean);
                intent.setAction("action_stop");
                mContext.startService(intent);
            }
        });
        // Sends the same action and extra as the start control, but skips startDownload's
        // free-space check.
        pause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DownLoadService.class);
                intent.putExtra("lessonBean", lessonsBean);
                intent.setAction("action_start");
                mContext.startService(intent);
            }
        });
    }

    /**
     * Returns without a dialog when the list is null or the position is past its end. Cancel does
     * nothing. On OK, it looks up the stored lesson by the current user's uid and lesson id, hands
     * it to VideoDownloader.deleteSingle, resets the row to the start state and notifies
     * observers.
     */
    public void onDeleteClick(View view, final int position, final ImageView startDownload, final ProgressBar waiting, final TextView downloading, final ImageView delete, final ImageView pause) {
        // Captures the current list reference, so if setData swaps lists before OK is tapped, the
        // callback still reads the old one.
        final List<VideoCourseEntity.LessonsBean> taskList = lessonsBeanList;
        if (taskList == null || position >= taskList.size()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(R.string.title_dialog_warning);
        builder.setMessage(R.string.msg_dialog_downloading_delete);
        builder.setPositiveButton(R.string.action_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VideoCourseEntity.LessonsBean lessonsBean = taskList.get(position);
                int lessonID = lessonsBean.getId();
                int userID = MyTokenKeeper.getUserInfoBean().getData().getUid();
                OrmliteLessonDao dao = OrmliteLessonDao.getInstances();
                OrmliteLesson ormliteLesson = dao.queryByUidAndLessonID(userID, lessonID);
                VideoDownloader downLoadManager = VideoDownloader.getInstances();
                downLoadManager.deleteSingle(ormliteLesson);
                // Writes status 4 only under the same equal-length rule handleData uses, so the
                // list stays a valid parallel list.
                if (download_statuses != null && download_statuses.size() == taskList.size()) {
                    download_statuses.set(position, 4);
                }
                // Updates the passed row views directly, because this class has no adapter to
                // rebind a single row.
                startDownload.setVisibility(View.VISIBLE);
                waiting.setVisibility(View.INVISIBLE);
                downloading.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.INVISIBLE);
                // Observers are notified only when a database record was found, since the course
                // and lesson ids are read from it.
                if (ormliteLesson != null) {
                    LessonStatusChangeObservable.getInstances().notifyLessonDelete(ormliteLesson.getCourseID(),
                            ormliteLesson.getLessonID());
                }
            }
        });
        builder.setNegativeButton(R.string.action_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Returns when the list is null or the position is out of range. The passed views are not
     * changed here; the row only changes when the caller uses a notifyItem* method.
     */
    private void startDownload(int position, Context context, ImageView startDownload,
                               ProgressBar waiting, TextView downloading, ImageView delete, ImageView pause) {
        if (lessonsBeanList == null || position >= lessonsBeanList.size()) {
            return;
        }
        VideoCourseEntity.LessonsBean lessonsBean = lessonsBeanList.get(position);
        //获取SD卡可用空间
        if (MobileInfo.getSDFreeSize() < lessonsBean.getVideo_size()) {
            ToastUtils.showShort("SD卡空间不足");
            return;
        }
        if (lessonsBean != null) {
            // The bean goes under "lessonBean" with action "action_start", the same as the pause
            // control's intent.
            Intent intent = new Intent(context, DownLoadService.class);
            intent.setAction("action_start");
            intent.putExtra("lessonBean", lessonsBean);
            context.startService(intent);
        }
    }

    /**
     * Returns the same list passed to setData, including any status 4 written by onDeleteClick.
     */
    public List<Integer> getDownload_statuses() {
        return download_statuses;
    }

    /**
     * The position must be a row added by setData. Otherwise getChildAt returns null and the cast
     * chain fails. Unlike the other notify methods, hidden siblings become GONE, not INVISIBLE.
     * download_statuses is left unchanged.
     */
    public void notifyItemDownloadComp(int position) {
        LinearLayout current = (LinearLayout) getChildAt(position);
        // Path to the status frame: row, then its child 0, then that view's child 1, whose child 0
        // is the FrameLayout. Any change to item_cell_down's nesting breaks these casts.
        ViewGroup current_layout = ((ViewGroup) ((ViewGroup) current.getChildAt(0)).getChildAt(1));
        FrameLayout down_status = (FrameLayout) current_layout.getChildAt(0);
        for (int i = 0; i < down_status.getChildCount(); i++) {
            final View child = down_status.getChildAt(i);
            if (child.getId() == R.id.download_comp) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows only the start control and changes views only. Unlike onDeleteClick, it does not write
     * 4 into download_statuses.
     */
    public void notifyItemDeleteComp(int position) {
        LinearLayout current = (LinearLayout) getChildAt(position);
        ViewGroup current_layout = ((ViewGroup) ((ViewGroup) current.getChildAt(0)).getChildAt(1));
        FrameLayout down_status = (FrameLayout) current_layout.getChildAt(0);
        for (int i = 0; i < down_status.getChildCount(); i++) {
            final View child = down_status.getChildAt(i);
            if (child.getId() == R.id.download_start) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Shows only the waiting spinner in the row's status frame, through the same child-index path.
     */
    public void notifyItemWait(int position) {
        LinearLayout current = (LinearLayout) getChildAt(position);
        ViewGroup current_layout = ((ViewGroup) ((ViewGroup) current.getChildAt(0)).getChildAt(1));
        FrameLayout down_status = (FrameLayout) current_layout.getChildAt(0);
        for (int i = 0; i < down_status.getChildCount(); i++) {
            final View child = down_status.getChildAt(i);
            if (child.getId() == R.id.download_wait) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Shows only the downloading text; every other status child becomes INVISIBLE.
     */
    public void notifyItemDownloading(int position) {
        LinearLayout current = (LinearLayout) getChildAt(position);
        ViewGroup current_layout = ((ViewGroup) ((ViewGroup) current.getChildAt(0)).getChildAt(1));
        FrameLayout down_status = (FrameLayout) current_layout.getChildAt(0);

        for (int i = 0; i < down_status.getChildCount(); i++) {
            final View child = down_status.getChildAt(i);
            if (child.getId() == R.id.tv_downloading) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Shows only the pause control. Like the other notify methods, it does not touch
     * download_statuses.
     */
    public void notifyItemPause(int position) {
        LinearLayout current = (LinearLayout) getChildAt(position);
        ViewGroup current_layout = ((ViewGroup) ((ViewGroup) current.getChildAt(0)).getChildAt(1));
        FrameLayout down_status = (FrameLayout) current_layout.getChildAt(0);
        for (int i = 0; i < down_status.getChildCount(); i++) {
            final View child = down_status.getChildAt(i);
            if (child.getId() == R.id.download_pause) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(INVISIBLE);
            }
        }
    }
}
