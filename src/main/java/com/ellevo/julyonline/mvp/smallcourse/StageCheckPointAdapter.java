/*
 * Lists a course stage's lessons, one StageCheckPointViewHolder per lesson, and hands the study
 * callback to every holder it creates.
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

public class StageCheckPointAdapter extends BaseAdapter<CourseStageDetailInfo.Syllabus.Lessons, StageCheckPointViewHolder> {

    private OnClickToStudy studyCallback;

    public StageCheckPointAdapter(List<CourseStageDetailInfo.Syllabus.Lessons> data, BaseOnItemClickListener baseOnItemClickListener) {
        super(data, baseOnItemClickListener);
    }

    public void setStudyCallback(OnClickToStudy studyCallback) {
        this.studyCallback = studyCallback;
    }

    @NonNull
    @Override
    public StageCheckPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StageCheckPointViewHolder holder = new StageCheckPointViewHolder(parent, R.layout.item_stage_shut);
        // The callback is copied into each holder when it is created, so setStudyCallback must run
        // before the list first builds holders; holders made earlier keep the old value.
        holder.setStudyCallback(studyCallback);
        return holder;
    }

    @Override
    public void onBindViewHolder(StageCheckPointViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Only the last lesson shows the bottom view; with 3 lessons only position 2 does. The
        // GONE branch matters because holders are reused for other positions.
        if (position == dataList.size() - 1){
            holder.viewBottom.setVisibility(View.VISIBLE);
        }else{
            holder.viewBottom.setVisibility(View.GONE);
        }
    }

    public interface OnClickToStudy{
        void onClickStudy(CourseStageDetailInfo.Syllabus.Questions question);

        void scrollLocation(int position);
    }
}
