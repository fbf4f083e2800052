/*
 * Lists a course's lessons in a RecyclerView, one row per LessonsBean, and reports row taps,
 * start-download taps and delete taps by adapter position. Callers pass in three lists matched by
 * position (lessons, download status codes and play records) plus the selected index. The setters
 * only store references, so the adapter must be notified afterwards for rows to change.
 * onBindViewHolder resets the row and fills in number, title, size and duration. It then colors
 * the selected row and shows either the live-status block or the download and play-status areas.
 * Last, it applies download state and playback percent when the parallel lists line up with the
 * lesson list.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.utils.ListUtils;
import com.ellevo.julyonline.common.utils.StringUtils;

import java.util.List;

public class DirAdapter extends RecyclerView.Adapter<DirAdapter.ViewHolder>{
    private Context context;
    private List<VideoCourseEntity.LessonsBean> lessonsBeenList;
    /**
     * Holds one download status code per lesson at the same position. onBindViewHolder ignores it
     * unless its size equals the lesson list's size, and a code outside 0 to 4 keeps the
     * start-download icon from the reset.
     */
    private List<Integer> download_statuses;
    /**
     * 当前选中一项
     */
    private int selectPosition;
    /**
     * Holds play progress per lesson at the same positions. Each value is compared with the
     * duration as converted by StringUtils.transferStr2Seconds, so both must be in that unit.
     */
    private List<Long> playRecordList;
    /**
     * Both listeners are read when a tap happens, not when holders are created, so they can be set
     * or replaced at any time.
     */
    private OnItemClickListener onItemClickListener;
    private OnFuncWidgetClickListener onFuncWidgetClickListener;

    /**
     * context is used both to inflate rows and as the Glide context for the live icons.
     */
    public DirAdapter(Context context) {
        super();
        this.context = context;
    }

    public List<Long> getPlayRecordList() {
        return playRecordList;
    }

    public void setPlayRecordList(List<Long> playRecordList) {
        this.playRecordList = playRecordList;
    }

    public List<Integer> getDownload_statuses() {
        return download_statuses;
    }

    public void setDownload_statuses(List<Integer> download_statuses) {
        this.download_statuses = download_statuses;

    }

    public OnFuncWidgetClickListener getOnFuncWidgetClickListener() {
        return onFuncWidgetClickListener;
    }

    public void setOnFuncWidgetClickListener(OnFuncWidgetClickListener onFuncWidgetClickListener) {
        this.onFuncWidgetClickListener = onFuncWidgetClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * selectPosition defaults to 0, so the first row is highlighted until this is called. Rows
     * already on screen change color only after the adapter is notified.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<VideoCourseEntity.LessonsBean> getLessonsBeenList() {
        return lessonsBeenList;
    }

    public void setLessonsBeenList(List<VideoCourseEntity.LessonsBean> lessonsBeenList) {
        this.lessonsBeenList = lessonsBeenList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still provides
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dir,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so the download widgets are reset to the start-download look,
        // and the play rate and finish mark are cleared, before any early return below.
        holder.startDownload.setVisibility(View.VISIBLE);
        holder.downloading.setVisibility(View.INVISIBLE);
        holder.delete.setVisibility(View.INVISIBLE);
        holder.waiting.setVisibility(View.INVISIBLE);
        holder.pause.setVisibility(View.INVISIBLE);
        holder.playRate.setText("");
        holder.playFinish.setVisibility(View.GONE);
        // A null lesson list, or a position past its end, leaves only the reset state.
        if(lessonsBeenList!=null&&position<lessonsBeenList.size()){
            VideoCourseEntity.LessonsBean lessonsBean = lessonsBeenList.get(position);
            if(lessonsBean!=null){
                // Row numbers start at one: position 0 shows "1".
                holder.id.setText(""+(position+1));
                holder.title.setText(lessonsBean.getName());
                // The size gets an M suffix, for example a video_size of 45 shows "45M".
                holder.fileSize.setText(lessonsBean.getVideo_size()+"M");
                holder.duration.setText(lessonsBean.getDuration());
                //左侧一列字体颜色状态切换
                if(this.selectPosition==position){
                    // The selected row uses the highlight color for id, title and rate, and every
                    // other row gets the default colors back, since holders are reused.
                    holder.id.setTextColor(Color.parseColor("#0099ff"));
                    holder.title.setTextColor(Color.parseColor("#0099ff"));
                    holder.playRate.setTextColor(Color.parseColor("#0099ff"));
                }else {
                    holder.id.setTextColor(Color.parseColor("#333333"));
                    holder.title.setTextColor(Color.parseColor("#333333"));
                    holder.playRate.setTextColor(Color.parseColor("#666666"));
                }
                //直播状态视图显示
                if (lessonsBean.getIs_live() == 1) {
                    // When is_live is 1, the download and play-status areas are hidden and the
                    // live block is shown; live_status then picks the icon and the start-time
                    // text.
                    holder.fl_downStatus.setVisibility(View.GONE);
                    holder.ll_playstatus.setVisibility(View.GONE);
                    holder.ll_live.setVisibility(View.VISIBLE);
                    if (lessonsBean.getLive_status() == 1) {
                        // asGif makes Glide decode the drawable as an animated GIF, so that
                        // resource must be a GIF; the other branch loads its icon as a normal
                        // image.
                        Glide.with(context).asGif().load(R.drawable.zhibo_ico).into(holder.iv_livegif);
                        holder.live_right.setVisibility(View.VISIBLE);
                        holder.tv_status.setText("正在直播");
                        holder.tv_status.setTextColor(Color.parseColor("#0099FF"));
                        holder.tv_startTime.setText("");
                    } else {
                        holder.tv_status.setText("即将直播");
                        holder.tv_status.setTextColor(Color.parseColor("#FF3131"));
                        holder.tv_status.setTextColor(Color.parseColor("#0099FF"));
                        Glide.with(context).load(R.drawable.live_start).into(holder.iv_livegif);
                        holder.tv_startTime.setText("" + lessonsBean.getLive_time());
                        holder.live_right.setVisibility(View.GONE);
                    }
                } else {
                    // Non-live rows show again the areas that a recycled live row may have hidden.
                    holder.live_right.setVisibility(View.GONE);
                    holder.fl_downStatus.setVisibility(View.VISIBLE);
                    holder.ll_playstatus.setVisibility(View.VISIBLE);
                    holder.ll_live.setVisibility(View.GONE);
                }
            }else {
                return;
            }
            // Any lesson whose live_status is 1 stops here, whether or not is_live is 1, so it
            // never gets download state or progress.
            if(lessonsBean.getLive_status()==1){
                return;
            }
            // The status list must be non-empty and exactly as long as the lesson list; otherwise
            // the reset widgets stay.
            if(download_statuses!=null&&!download_statuses.isEmpty()&&download_statuses.size()==lessonsBeenList.size()){
                int downloadStatus = download_statuses.get(position);
                // Each handled code leaves one widget visible: 2 shows the downloading text, 0 the
                // waiting icon, 1 the pause icon, 3 the delete icon and 4 the start-download icon.
                if(downloadStatus==2){
                    holder.delete.setVisibility(View.GONE);
                    holder.startDownload.setVisibility(View.GONE);
                    holder.downloading.setVisibility(View.VISIBLE);
                    holder.waiting.setVisibility(View.GONE);
                    holder.pause.setVisibility(View.GONE);
                }else if(downloadStatus==0){
                    holder.delete.setVisibility(View.GONE);
                    holder.startDownload.setVisibility(View.GONE);
                    holder.downloading.setVisibility(View.GONE);
                    holder.waiting.setVisibility(View.VISIBLE);
                    holder.pause.setVisibility(View.GONE);
                }else if(downloadStatus==1){
                    holder.delete.setVisibility(View.GONE);
                    holder.startDownload.setVisibility(View.GONE);
                    holder.downloading.setVisibility(View.GONE);
                    holder.waiting.setVisibility(View.GONE);
                    holder.pause.setVisibility(View.VISIBLE);
                }else if(downloadStatus==3){
                    holder.delete.setVisibility(View.VISIBLE);
                    holder.startDownload.setVisibility(View.GONE);
                    holder.downloading.setVisibility(View.GONE);
                    holder.waiting.setVisibility(View.GONE);
                    holder.pause.setVisibility(View.GONE);
                }else if(downloadStatus==4){
                    holder.delete.setVisibility(View.GONE);
                    holder.startDownload.setVisibility(View.VISIBLE);
                    holder.downloading.setVisibility(View.GONE);
                    holder.waiting.setVisibility(View.GONE);
                    holder.pause.setVisibility(View.GONE);
                }
            }

            // Progress is shown only when the play record list matches the lesson list in size.
            if(playRecordList!=null&&!playRecordList.isEmpty()&&position<playRecordList.size()&&playRecordList.size()==lessonsBeenList.size()){
                //判断一下longValue不能大于videolength
                long longValue = playRecordList.get(position);
                // The duration string is converted so it can be compared with the stored play
                // record.
                int videoLength = StringUtils.transferStr2Seconds(lessonsBeenList.get(position).getDuration());
                // A record past the duration, or a zero duration, returns with the rate text left
                // empty from the reset. The zero check also keeps the division below from dividing
                // by zero.
                if (longValue > videoLength || videoLength == 0)
                    return;
                // The multiplication is done in long before the division, so the result is a
                // whole-number percent: 90 of 600 gives 9000 / 600 = 15%.
                long percent = 100L * longValue / videoLength;
                holder.playRate.setText(percent+"%");
                // A record within 20 of the end counts as finished: 585 of 600 shows 97% together
                // with the finish mark.
                if (videoLength - longValue <= 20) {
                    holder.playFinish.setVisibility(View.VISIBLE);
                }else {
                    holder.playFinish.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the lesson count, or 0 when ListUtils.isEmpty reports the list as empty.
        if(!ListUtils.isEmpty(lessonsBeenList))
            return lessonsBeenList.size();
        else return 0;
    }

    /**
     * This is a non-static inner class, so its click handlers can read the adapter's current
     * listener fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.id)
        TextView id;
        @BindView(R.id.iv_download_start)
        ImageView startDownload;
        @BindView(R.id.iv_download_pause)
        ImageView pause;
        @BindView(R.id.tv_downloading)
        TextView downloading;
        @BindView(R.id.iv_download_wait)
        ImageView waiting;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.play_finish)
        TextView playFinish;
        @BindView(R.id.play_rate)
        TextView playRate;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.filesize)
        TextView fileSize;
        @BindView(R.id.iv_delete)
        ImageView delete;

        @BindView(R.id.live_right)
        ImageButton live_right;

        @BindView(R.id.fl_downStatus)
        FrameLayout fl_downStatus;
        @BindView(R.id.ll_playstatus)
        LinearLayout ll_playstatus;
        @BindView(R.id.iv_livegif)
        ImageView iv_livegif;
        @BindView(R.id.ll_live)
        LinearLayout ll_live;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_startTime)
        TextView tv_startTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The position is read at tap time. NO_POSITION means the item is being removed or is
            // not laid out yet, and such taps are dropped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        if(getAdapterPosition()!=RecyclerView.NO_POSITION){
                            onItemClickListener.onItemClick(v,getAdapterPosition());
                        }
                    }
                }
            });
            // Only startDownload and delete pass their taps on; the waiting, pause and downloading
            // widgets get no listener here.
            startDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFuncWidgetClickListener != null) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onFuncWidgetClickListener.onStartDownloadClick(v, getAdapterPosition());
                        }
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFuncWidgetClickListener != null) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onFuncWidgetClickListener.onDeleteClick(v, getAdapterPosition());
                        }
                    }
                }
            });

        }
    }
    /**
     * The position is the adapter position at tap time, and it indexes lessonsBeenList.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * These are callbacks for the two download widgets. The position is the adapter position at
     * tap time, which also indexes the status list.
     */
    public interface OnFuncWidgetClickListener {
        void onStartDownloadClick(View v, int position);
        void onDeleteClick(View v, int position);
    }
}
