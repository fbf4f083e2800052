/*
 * Adapter for the list of course stages, where each row can expand to show its lessons. It hands
 * the study callback to every holder it creates. A tap on a stage header flips that stage's show
 * flag and redraws the whole list, so each holder's open or closed look follows the flag.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseStageDetailInfo;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class CourseStageAdapter extends BaseAdapter<CourseStageDetailInfo.Syllabus, CourseStageViewHolder> {
    /**
     * This is passed to holders only in onCreateViewHolder, so it should be set before rows are
     * created. Holders made earlier keep the value they were given.
     */
    private StageCheckPointAdapter.OnClickToStudy studyCallback;

    public void setStudyCallback(StageCheckPointAdapter.OnClickToStudy studyCallback) {
        this.studyCallback = studyCallback;
    }

    public CourseStageAdapter(List<CourseStageDetailInfo.Syllabus> list, BaseOnItemClickListener listener) {
        super(list, listener);
    }

    @NonNull
    @Override
    public CourseStageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CourseStageViewHolder holder = new CourseStageViewHolder(parent, R.layout.item_course_stage);
        holder.setStudyCallback(studyCallback);
        return holder;
    }

    @Override
    public void onBindViewHolder(CourseStageViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is stored as a tag on the header because holders are recycled. The click
        // handler reads the tag to know which stage it belongs to, and it is rewritten on every
        // bind.
        holder.llStage.setTag(position);
        holder.llStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                // Flips isShow for the tapped stage; for example, a collapsed stage at tag 2
                // becomes shown. notifyDataSetChanged then rebinds every row, so
                // CourseStageViewHolder.setData draws that stage open.
                if (dataList.get(tag).isShow()) {
                    dataList.get(tag).setShow(false);
                } else {
                    dataList.get(tag).setShow(true);
                }
                notifyDataSetChanged();
            }
        });
    }
}
