/*
 * RecyclerView adapter with one row per lesson, using a parallel download_statuses list to choose
 * which of five download controls each row shows. Live lessons hide the control frame. Tapping
 * start creates or resets the lesson's database record, marks the row waiting or downloading
 * depending on whether VideoDownloader reports a live M3U8 task, and starts DownLoadService with
 * the record. Deleting asks for confirmation, deletes through VideoDownloader, records status 4
 * and rebinds the row with notifyItemChanged.
 */
package com.ellevo.julyonline.mvp.videoplayer2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.notification.LessonStatusChangeObservable;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.download.VideoDownloader;
import com.ellevo.julyonline.mvp.videoplay.data.video.DownLoadService;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    /**
     * The constructor replaces this initial list, so it can end up null; getItemCount treats null
     * as empty.
     */
    List<VideoCourseEntity.LessonsBean> lessonList = new ArrayList<>();
    private List<Integer> download_statuses;
    Display display;

    /**
     * Both lists are kept by reference, so status writes in onDeleteClick and startDownload change
     * the caller's list.
     */
    public DownloadAdapter(Display display, List<VideoCourseEntity.LessonsBean> lessonList, List<Integer> download_statuses) {
        this.lessonList = lessonList;
        this.download_statuses = download_statuses;
        this.display = display;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent applies the row's XML layout params. attachToRoot stays false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_down,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is captured by setData's click listeners, so they use the position from the
        // last bind.
        VideoCourseEntity.LessonsBean itemData = lessonList.get(position);
        holder.setData(itemData, position);
    }

    @Override
    public int getItemCount() {
        return lessonList == null ? 0 : lessonList.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields in the constructor through the generated binding
     * class, which needs them non-private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_lessonName)
        TextView tv_lessonName;
        @BindView(R.id.tv_lessonSize)
        TextView tv_lessonSize;
        @BindView(R.id.download_start)
        ImageView startDownload;
        @BindView(R.id.download_wait)
        ProgressBar waiting;
        @BindView(R.id.tv_downloading)
        TextView downloading;
        @BindView(R.id.download_pause)
        ImageView pause;
        @BindView(R.id.download_comp)
        ImageView delete;
        @BindView(R.id.fl_downStatus)
        FrameLayout fl_downStatus;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every bind resets the text, background, visibilities and listeners, because recycled
         * holders would otherwise keep another lesson's state.
         */
        public void setData(VideoCourseEntity.LessonsBean itemData, final int position) {
            tv_lessonName.setText(itemData.getName());

            // Live lessons get no download controls and a translucent red background. Their size
            // text is cleared.
            if (itemData.getIs_live() == 1) {
                tv_lessonSize.setText("");
                fl_downStatus.setVisibility(View.INVISIBLE);
                itemView.setBackgroundColor(Color.parseColor("#66FF0000"));
            } else {
                tv_lessonSize.setText(itemData.getSize());
                fl_downStatus.setVisibility(View.VISIBLE);
                // Resetting to transparent is needed because a recycled holder may last have shown
                // a live lesson.
                itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            // Default state: only start shows, used when statuses are unusable or the value is
            // outside 0 to 4.
            startDownload.setVisibility(View.VISIBLE);
            waiting.setVisibility(View.INVISIBLE);
            downloading.setVisibility(View.INVISIBLE);
            pause.setVisibility(View.INVISIBLE);
            delete.setVisibility(View.INVISIBLE);
            // Statuses apply only when non-empty and the same length as lessonList. The code
            // mapping is 2 for downloading text, 0 for waiting, 1 for pause, 3 for the
            // download_comp (delete) image and 4 for start.
            if (download_statuses != null && !download_statuses.isEmpty() && download_statuses.size() == lessonList.size()) {
                if (download_statuses.get(position) == 2) {
                    delete.setVisibility(View.INVISIBLE);
                    startDownload.setVisibility(View.INVISIBLE);
                    waiting.setVisibility(View.INVISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    downloading.setVisibility(View.VISIBLE);
                } else if (download_statuses.get(position) == 0) {
                    delete.setVisibility(View.INVISIBLE);
                    startDownload.setVisibility(View.INVISIBLE);
                    waiting.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    downloading.setVisibility(View.INVISIBLE);
                } else if (download_statuses.get(position) == 1) {
                    delete.setVisibility(View.INVISIBLE);
                    startDownload.setVisibility(View.INVISIBLE);
                    waiting.setVisibility(View.INVISIBLE);
                    pause.setVisibility(View.VISIBLE);
                    downloading.setVisibility(View.INVISIBLE);
                } else if (download_statuses.get(position) == 3) {
                    delete.setVisibility(View.VISIBLE);
                    startDownload.setVisibility(View.INVISIBLE);
                    waiting.setVisibility(View.INVISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    downloading.setVisibility(View.INVISIBLE);
                } else if (download_statuses.get(position) == 4) {
                    delete.setVisibility(View.INVISIBLE);
                    startDownload.setVisibility(View.VISIBLE);
                    waiting.setVisibility(View.INVISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    downloading.setVisibility(View.INVISIBLE);
                }
            }
            // The listeners are replaced on each bind, so the last bound position wins.
            startDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDownload(position, v.getContext(), startDownload, waiting, downloading, delete, pause);
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteClick(v, position, startDownload, waiting, downloading, delete, pause);
                }
            });
        }
    }

    /**
     * Returns when the list is null or the position is out of range. Cancel does nothing. On OK,
     * download_statuses must be non-null and must hold the position, and a database record must
     * exist for the current user and lesson, because both are used without checks.
     */
    public void onDeleteClick(View view, final int position, final ImageView startDownload, final ProgressBar waiting, final TextView downloading, final ImageView delete, final ImageView pause) {
        final List<VideoCourseEntity.LessonsBean> taskList = lessonList;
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
                // Writing 4 before notifyItemChanged makes the rebind show start. A list of
                // mismatched length falls back to the default, which also shows start.
                download_statuses.set(position, 4);
                notifyItemChanged(position);
                LessonStatusChangeObservable.getInstances().notifyLessonDelete(ormliteLesson.getCourseID(),
                        ormliteLesson.getLessonID());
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
     * Returns when the list is null or the position is out of range. The record is written to the
     * database before the service starts, so the service receives it whether it was new or reused.
     */
    private void startDownload(int position, Context context, ImageView startDownload, ProgressBar waiting,
                               TextView downloading, ImageView delete, ImageView pause) {
        if (lessonList == null || position >= lessonList.size()) {
            return;
        }
        VideoCourseEntity.LessonsBean lessonsBean = lessonList.get(position);
        if (lessonsBean != null) {
            int lessonID = lessonsBean.getId();
            int userID = MyTokenKeeper.getUserInfoBean().getData().getUid();
            OrmliteLesson onelesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(userID, lessonID);
            /**
             * 如果此课程已存在，重置其下载状态
             */
            if (onelesson != null) {
                // For an existing record, status 2 becomes 1 and any other status becomes 0. For
                // example, a record at 3 is reset to 0. In both cases the downloaded size goes
                // back to 0 and the watched flag is cleared before the update.
                if (onelesson.getDownloadStatus() == 2) {
                    onelesson.setDownloadStatus(1);
                } else {
                    onelesson.setDownloadStatus(0);
                }
                onelesson.setDownloadedSize(0);
                onelesson.setUserWatchBefore(false);
                OrmliteLessonDao.getInstances().update(onelesson);
            } else {
                /**
                 * 如果它不存在数据库中.
                 */
                OrmliteLesson lesson = new OrmliteLesson.Builder(lessonsBean.getId(),
                        MyTokenKeeper.getUserInfoBean().getData().getUid(),
                        lessonsBean.getCourse_id(),
                        lessonsBean.getName(),
                        lessonsBean.getThumb_img(),
                        lessonsBean.getPlay_times(),
                        lessonsBean.getIs_free(),
                        lessonsBean.getSort(),
                        lessonsBean.getDuration(),
                        lessonsBean.getVideo_size(),
                        lessonsBean.getPlay_url(),
                        lessonsBean.getSize(),
                        lessonsBean.getImg(),
                        lessonsBean.getExpire_time())
                        .downloadStatus(0)//等待下载
                        .build();
                // A new record starts at status 0 and is inserted before the intent is sent.
                OrmliteLessonDao.getInstances().insert(lesson);
                onelesson = lesson;
            }
            VideoDownloader downLoadManager = VideoDownloader.getInstances();
            // Only a position below the list's size is written. If the lengths differ, setData
            // ignores the list on the next rebind anyway.
            if (downLoadManager.isM3U8Alive()) {//存在任务未下载
                if (download_statuses != null && position < download_statuses.size()) {
                    download_statuses.set(position, 0);
                }
                startDownload.setVisibility(View.INVISIBLE);
                waiting.setVisibility(View.VISIBLE);
                pause.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);
                downloading.setVisibility(View.INVISIBLE);
            } else {
                // With no live M3U8 task, the row shows the downloading text at once and is marked
                // 2.
                if (download_statuses != null && position < download_statuses.size()) {
                    download_statuses.set(position, 2);
                }
                startDownload.setVisibility(View.INVISIBLE);
                waiting.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);
                downloading.setVisibility(View.VISIBLE);
            }
            // This intent carries the database record under "download" and sets no action, unlike
            // the "lessonBean" intents in CustomVerticalView.
            Intent intent = new Intent(context, DownLoadService.class);
            intent.putExtra("download", onelesson);
            context.startService(intent);
            ToastUtils.showShort(position + "");
        }
    }
}
