/*
 * Feeds the catalog's stage entries to a RecyclerView and lets the user fold or unfold each stage.
 * Each new holder receives the row listener and the isAist flag when it is created. Each bind
 * wires the stage header so a tap flips the entry's is_open value and redraws the whole list.
 * notifyTelescopicPage swaps in a list and redraws, which the fragment uses after editing
 * highlight and open flags.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程视频的目录adapter
 */
public class VideoCatalogAdapter extends BaseAdapter<VideoCatalogBean.LessonsBeanX, VideoCatalogViewHolder> {

    /**
     * Read only when a holder is created, so holders made before a later setIsAist call keep the
     * value they were given.
     */
    private boolean isAist;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setIsAist(boolean isAist) {
        this.isAist = isAist;
    }

    /**
     * 收起/展开目录
     */
    public void notifyTelescopicPage(ArrayList<VideoCatalogBean.LessonsBeanX> dataList) {
        // Replaces the list reference rather than copying entries, then redraws every row.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public VideoCatalogAdapter(List<VideoCatalogBean.LessonsBeanX> dataList, BaseOnItemClickListener onItemClickListener) {
        super(dataList, onItemClickListener);
    }

    @NonNull
    @Override
    public VideoCatalogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The current listener and flag are passed to the holder only here, at creation.
        VideoCatalogViewHolder holder = new VideoCatalogViewHolder(parent, R.layout.item_video_catalog);
        holder.setItemClickListener(onItemClickListener, isAist);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoCatalogViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The position is stored as a tag and read back in the click handler because the holder is
        // reused for other positions; the tag is rewritten on every bind.
        holder.stageStatus.setTag(position);
        holder.stageStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                // An is_open of 0 becomes 1, and any other value becomes 0, so every non-zero
                // value counts as open here.
                if (dataList.get(position).getIs_open() == 0) {
                    dataList.get(position).setIs_open(1);
                } else {
                    dataList.get(position).setIs_open(0);
                }
                notifyDataSetChanged();
            }
        });
        if (dataList.get(position).getStage() != null && dataList.get(position).getStage().equals("material")){
            dataList.get(position).getData();
        }
    }

    /**
     * Row actions the catalog reports to its host: a lesson tap, a practice tap, a materials list
     * with a position, and a preview of a single material file.
     */
    public interface OnItemClickListener {
        void onCatalogItemClick(VideoCatalogBean.LessonsBeanX.LessonsBean lessonsBean);
        void onItemClickPractice(VideoCatalogBean.LessonsBeanX.LessonsBean lessonsBean);
        void onItemClickMeans(int position, List<VideoCatalogBean.LessonsBeanX.LessonsBean.CourseDataBean.FilesBean> lessonsBean);
        void onItemClickMeansPreview(VideoCatalogBean.LessonsBeanX.MeansData.MeansFiles filesBean);
    }

}
