/*
 * Shows a course's lessons as RecyclerView rows, each with a number, name, size, duration, watch
 * percentage and download-state icon. Callers supply the lesson list, the selected position,
 * per-lesson play records and per-lesson download statuses through setters. onBindViewHolder reads
 * all four on every bind, and the setters do not notify, so the caller must notify the adapter
 * before rows redraw with new values. ViewHolder binds its views with ButterKnife and forwards row
 * clicks to OnItemClickListener and the start-download and delete icons to
 * OnFuncWidgetClickListener, passing the holder's current adapter position.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.dir;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.utils.ListUtils;
import com.ellevo.julyonline.common.utils.StringUtils;

import java.util.List;

public class DirAdapter extends RecyclerView.Adapter<DirAdapter.ViewHolder>{
    private List<VideoCourseEntity.LessonsBean> lessonsBeenList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Row whose number, title and play rate are drawn in blue; it starts at 0, so the first row is
     * highlighted until a position is set.
     */
    private int selectPosition;
    /**
     * Watched seconds per lesson, indexed like lessonsBeenList; used only when its size equals the
     * lesson list's size.
     */
    private List<Long> playRecordList;
    /**
     * Download state code per lesson, indexed like lessonsBeenList; codes 0 to 4 choose the
     * visible icon, and the list is ignored unless its size matches the lesson list.
     */
    private List<Integer> download_statuses;
    private OnFuncWidgetClickListener onFuncWidgetClickListener;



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

    public DirAdapter(Context context) {
        this.context = context;
    }

    @Override
    public DirAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dir,parent,false);
        return new DirAdapter.ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(DirAdapter.ViewHolder holder, int position) {

        // Every icon is reset first because holders are reused; without this a recycled row would
        // keep the icon of the lesson it last showed. With no usable status list, only
        // startDownload stays visible.
        holder.startDownload.setVisibility(View.VISIBLE);
        holder.downloading.setVisibility(View.INVISIBLE);
        holder.delete.setVisibility(View.INVISIBLE);
        holder.waiting.setVisibility(View.INVISIBLE);
        holder.pause.setVisibility(View.INVISIBLE);

        // A position past the end of the list leaves the row with only the reset icons.
        if(lessonsBeenList!=null&&position < lessonsBeenList.size()) {

            VideoCourseEntity.LessonsBean lessonsBean = lessonsBeenList.get(position);
            if (lessonsBean!=null){
                // Row numbers are one-based: position 0 shows "1".
                holder.id.setText((position + 1) + "");
                holder.title.setText(lessonsBean.getName());
                holder.fileSize.setText(lessonsBean.getVideo_size()+"M");
                holder.duration.setText(lessonsBean.getDuration());
                if (selectPosition == position) {
                    holder.id.setTextColor(Color.parseColor("#0099ff"));
                    holder.title.setTextColor(Color.parseColor("#0099ff"));
                    holder.playRate.setTextColor(Color.parseColor("#0099ff"));
                } else {
                    holder.id.setTextColor(Color.parseColor("#333333"));
                    holder.title.setTextColor(Color.parseColor("#333333"));
                    holder.playRate.setTextColor(Color.parseColor("#666666"));
                }

                // Statuses apply only when the list is exactly as long as the lessons; a list of
                // any other length is skipped and the reset icons remain.
                if(download_statuses!=null&&!download_statuses.isEmpty()&&download_statuses.size()==lessonsBeenList.size()){

                    // Code 2 shows downloading, 0 waiting, 1 pause, 3 delete and 4 startDownload.
                    // Each branch hides the other four with GONE, so they take no space, while any
                    // other code keeps the reset layout.
                    if (download_statuses.get(position) == 2) {
                        holder.delete.setVisibility(View.GONE);
                        holder.startDownload.setVisibility(View.GONE);
                        holder.downloading.setVisibility(View.VISIBLE);
                        holder.waiting.setVisibility(View.GONE);
                        holder.pause.setVisibility(View.GONE);

                    }else if (download_statuses.get(position) == 0){
                        holder.delete.setVisibility(View.GONE);
                        holder.startDownload.setVisibility(View.GONE);
                        holder.downloading.setVisibility(View.GONE);
                        holder.waiting.setVisibility(View.VISIBLE);
                        holder.pause.setVisibility(View.GONE);
                    }else if (download_statuses.get(position) == 1){
                        holder.delete.setVisibility(View.GONE);
                        holder.startDownload.setVisibility(View.GONE);
                        holder.downloading.setVisibility(View.GONE);
                        holder.waiting.setVisibility(View.GONE);
                        holder.pause.setVisibility(View.VISIBLE);
                    }else if (download_statuses.get(position) == 3){
                        holder.delete.setVisibility(View.VISIBLE);
                        holder.startDownload.setVisibility(View.GONE);
                        holder.downloading.setVisibility(View.GONE);
                        holder.waiting.setVisibility(View.GONE);
                        holder.pause.setVisibility(View.GONE);
                    }else if (download_statuses.get(position) == 4){
                        holder.delete.setVisibility(View.GONE);
                        holder.startDownload.setVisibility(View.VISIBLE);
                        holder.downloading.setVisibility(View.GONE);
                        holder.waiting.setVisibility(View.GONE);
                        holder.pause.setVisibility(View.GONE);
                    }

                }

                // Cleared before the progress check so a recycled row never shows another lesson's
                // percentage or finish mark.
                holder.playRate.setText("");
                holder.playFinish.setVisibility(View.GONE);

                // Progress needs one record per lesson; otherwise the rate stays empty and the
                // finish mark stays hidden.
                if(playRecordList!=null&&!playRecordList.isEmpty()&&position<playRecordList.size()&&playRecordList.size()==lessonsBeenList.size()){
                    long currentTime = playRecordList.get(position);
                    // The lesson's duration text is converted to seconds by StringUtils so it can
                    // be compared with the recorded time.
                    long totalTime = StringUtils.transferStr2Seconds(lessonsBeenList.get(position).getDuration());
                    // A zero total would divide by zero, and a record longer than the lesson
                    // leaves the rate empty.
                    if(currentTime<=totalTime&&totalTime!=0){
                        // Integer percentage, truncated: 125 of 300 seconds gives 12500 / 300 =
                        // 41%.
                        holder.playRate.setText((currentTime*100/totalTime)+"%");
                        // Ending within 20 seconds counts as finished: 285 of 300 leaves 15 and
                        // shows the mark, while 279 leaves 21 and hides it.
                        if(totalTime-currentTime<=20){
                            holder.playFinish.setVisibility(View.VISIBLE);
                        }else{
                            holder.playFinish.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        if(!ListUtils.isEmpty(lessonsBeenList)){
            return lessonsBeenList.size();
        }
        return 0;
    }

    public interface OnFuncWidgetClickListener{
        void onStartDownloadClick(View v,int position);
        void onDeleteClick(View v,int position);
    }
    public interface OnItemClickListener{
        void onItemClick(View v,int position);
    }

    /**
     * Non-static so the click handlers read the adapter's listener fields at click time; listeners
     * set after a holder is created still take effect.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // 目录
        @BindView(R.id.id)
        TextView id;

        // 标题
        @BindView(R.id.title)
        TextView title;

        // 文件大小
        @BindView(R.id.filesize)
        TextView fileSize;

        // 播放进度
        @BindView(R.id.play_rate)
        TextView playRate;

        @BindView(R.id.duration)
        TextView duration;

        @BindView(R.id.play_finish)
        TextView playFinish;

        //开始下载
        @BindView(R.id.iv_download_start)
        ImageView startDownload;

        @BindView(R.id.iv_download_wait)
        ImageView waiting;
        //删除
        @BindView(R.id.iv_delete)
        ImageView delete;

        //下载中
        @BindView(R.id.tv_downloading)
        TextView downloading;


        @BindView(R.id.iv_download_pause)
        ImageView pause;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listeners below, since startDownload and delete are
            // null until ButterKnife fills them.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the holder has no valid position, for
                    // example during an update, and such clicks are dropped. Reading it at click
                    // time keeps the position right after rows move.
                    if(onItemClickListener!=null&&getAdapterPosition()!=-1){
                        onItemClickListener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
            startDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onFuncWidgetClickListener!=null&&getAdapterPosition()!=-1){
                        onFuncWidgetClickListener.onStartDownloadClick(v,getAdapterPosition());
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onFuncWidgetClickListener!=null&&getAdapterPosition()!=-1){
                        onFuncWidgetClickListener.onDeleteClick(v,getAdapterPosition());
                    }
                }
            });
        }
    }
}
