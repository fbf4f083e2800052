/*
 * Renders the lessons being downloaded in a RecyclerView. Each row shows the title, downloaded and
 * total size, arc progress, and a status-dependent button icon, status text and remaining time.
 * The list is set from outside and read back by the model code; the adapter only draws it. It
 * forwards progress-button, delete-icon and row clicks, with the row's adapter position, to
 * OnClickCallBack.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloading;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.TimeUtils;
import com.ellevo.julyonline.common.view.progress.ArcProgressView;
import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingAdapter.ItemViewHolder> {
    private Context context;
    private List<OrmliteLesson> lessonList;
    private OnClickCallBack callBack;
    /**
     * Formats the downloaded size with at least one integer digit and exactly two decimals, so 20
     * becomes 20.00 and 0.5 becomes 0.50.
     */
    private DecimalFormat df;

    public DownloadingAdapter(Context context) {
        this.context = context;
        df = new DecimalFormat("######0.00");
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public List<OrmliteLesson> getLessonList() {
        return lessonList;
    }

    /**
     * Stores the given list reference itself; no notify call is made here, so changes appear only
     * after the RecyclerView is told to refresh.
     */
    public void setLessonList(List<OrmliteLesson> lessonList) {
        this.lessonList = lessonList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_download_downloading, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        // The holder is also kept as the row view's tag, so code holding only the view can reach
        // it.
        view.setTag(itemViewHolder);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // For a null or empty list, or a position past its end, the row keeps whatever was bound
        // to it before.
        if (lessonList == null || lessonList.isEmpty() || position >= lessonList.size())
            return;
        OrmliteLesson lesson = lessonList.get(position);
        if (lesson == null)
            return;
        holder.textViewTitle.setText(lesson.getTitle());
        float progress = lesson.getProgress();
        // Progress is treated as a percentage: 25 of a video size of 80 gives 25 * 80 / 100 = 20,
        // shown as 20.00MB before the total.
        float downloadedSize = progress * lesson.getVideoSize() / 100.0f;
        String sizeStr = df.format(downloadedSize) + "MB" + File.separator + lesson.getVideoSize() + "MB";
        holder.textViewDownloadedSize.setText(sizeStr);
        holder.progressPieView.setProgress(progress);
        // status: 2 = downloading, 1 = paused, 0 = waiting
        if (lesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.DOWNLOADING) {
            holder.progressPieView.setImageResId(R.mipmap.download_stop_btn);
            holder.textViewStatus.setText(R.string.status_download_downloading);
            // Only the downloading state shows the remaining time; every other state hides it with
            // INVISIBLE, which keeps its layout space.
            holder.textViewRemainTime.setVisibility(View.VISIBLE);
            // 10000 marks an unknown remaining time
            if (lesson.getRemainTime() != 10000L)
                holder.textViewRemainTime.setText(TimeUtils.second2TimeStr(lesson.getRemainTime()));
            else
                holder.textViewRemainTime.setText("");
        } else if (lesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.PAUSED) {
            holder.progressPieView.setImageResId(R.mipmap.download_start_btn);
            holder.textViewStatus.setText(R.string.status_download_pause);
            holder.textViewRemainTime.setVisibility(View.INVISIBLE);
        } else if (lesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.WAITING) {
            holder.progressPieView.setImageResId(R.mipmap.download_start_btn);
            holder.textViewStatus.setText(R.string.status_download_waiting);
            holder.textViewRemainTime.setVisibility(View.INVISIBLE);
        } else {
            // Any other status is displayed exactly like waiting.
            holder.progressPieView.setImageResId(R.mipmap.download_start_btn);
            holder.textViewStatus.setText(R.string.status_download_waiting);
            holder.textViewRemainTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero rows for a null or empty list, so the RecyclerView can be shown before any
        // list is set.
        if (lessonList == null || lessonList.isEmpty())
            return 0;
        return lessonList.size();
    }

    /**
     * Receives row clicks with the clicked view and the holder's adapter position, which is
     * RecyclerView.NO_POSITION (-1) while a row is being removed.
     */
    public interface OnClickCallBack {
        void onItemClick(View view, int position);
        void onProgressBtnClick(View view, int position);
        void onDeleteClick(View view, int position);
    }

    /**
     * It is a non-static inner class, so its click listeners can reach the adapter's callBack
     * field.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView textViewTitle;
        @BindView(R.id.tv_status_text)
        TextView textViewStatus;
        @BindView(R.id.tv_download_size)
        TextView textViewDownloadedSize;
        @BindView(R.id.tv_remain_time)
        TextView textViewRemainTime;
        @BindView(R.id.iv_downloading_delete)
        ImageView imageViewDelete;
        @BindView(R.id.btn_progress)
        ArcProgressView progressPieView;
        @BindView(R.id.box_download)
        LinearLayout downloadBox;
        public ItemViewHolder(View view) {
            super(view);
            // Binding must happen before the listeners are attached, because the fields stay null
            // until then.
            ButterKnife.bind(this, view);
            progressPieView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the position stays correct
                    // after rows move.
                    callBack.onProgressBtnClick(v, getAdapterPosition());
                }
            });
            imageViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onDeleteClick(v, getAdapterPosition());
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
