/*
 * Shows one course stage as a header with the stage number, name and an open or close arrow, above
 * a nested RecyclerView of the stage's lessons driven by a StageCheckPointAdapter.
 * CourseStageAdapter gives the holder a study callback. setData then applies the stage's show flag
 * to the header look and the list's visibility, and pushes the callback and lessons into the
 * nested adapter.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseStageDetailInfo;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

public class CourseStageViewHolder extends BaseViewHolder<CourseStageDetailInfo.Syllabus> {
    @BindView(R.id.stage_name)
    TextView stageName;
    @BindView(R.id.stage_status)
    ImageView stageStatus;
    @BindView(R.id.ll_stage)
    LinearLayout llStage;
    @BindView(R.id.check_point_list)
    RecyclerView checkPointList;

    private StageCheckPointAdapter.OnClickToStudy studyCallback;
    /**
     * Each holder has one nested adapter, created empty and kept for the holder's life. setData
     * replaces its data whenever the holder is bound to another stage.
     */
    private StageCheckPointAdapter pointAdapter = new StageCheckPointAdapter(null, null);

    public void setStudyCallback(StageCheckPointAdapter.OnClickToStudy studyCallback) {
        this.studyCallback = studyCallback;
    }

    public CourseStageViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId);
        // The layout manager and adapter are attached once per holder instead of on every bind.
        checkPointList.setLayoutManager(new LinearLayoutManager(getContext()));
        checkPointList.setAdapter(pointAdapter);
    }

    @Override
    public void setData(CourseStageDetailInfo.Syllabus syllabus) {
        // The label puts the stage number inside fixed text, adds a run of spaces, then the stage
        // name.
        stageName.setText("第" + syllabus.getStage() + "阶段" + "      " + syllabus.getName());

        // An open stage uses the open background and the retract arrow and shows its lessons. A
        // closed stage uses the other pair and sets the list to GONE, so it takes no space.
        if (syllabus.isShow()) {
            llStage.setBackground(getContext().getResources().getDrawable(R.drawable.shape_course_stage_open));
            stageStatus.setImageResource(R.drawable.stage_retract);
            checkPointList.setVisibility(View.VISIBLE);
        } else {
            llStage.setBackground(getContext().getResources().getDrawable(R.drawable.shape_course_stage_retract));
            stageStatus.setImageResource(R.drawable.stage_open);
            checkPointList.setVisibility(View.GONE);
        }
        // The callback is applied again on each bind so the nested adapter uses the one from
        // CourseStageAdapter. The lessons are then swapped in and redrawn for the stage now bound.
        pointAdapter.setStudyCallback(studyCallback);
        pointAdapter.setDataList(syllabus.getLessons());
        pointAdapter.notifyDataSetChanged();
    }
}
