/*
 * The row's views come from ButterKnife bindings on the fields below, and each id must exist in
 * the row layout. setData only clears what an earlier bind left behind.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31.fragment.outline;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

/**
 * One lesson row of the outline. LessonAdapter sets the icons (play, lock, trial, single price);
 * here a reused row is reset to no points and no icons first.
 */
public class LessonViewHolder extends BaseViewHolder<CourseDetailV32Entity.StageInfoBean.LessonBean> {
    @BindView(R.id.lesson_name)
    TextView lessonName;
    @BindView(R.id.box_point)
    LinearLayout boxPoint;
    @BindView(R.id.iv_play)
    ImageView play;
    @BindView(R.id.course_single_price)
    TextView courseSinglePrice;
    @BindView(R.id.iv_shiting)
    TextView ivShiting;
    @BindView(R.id.rl_ai_practice)
    RelativeLayout rlAiPractice;
    @BindView(R.id.practice_name)
    TextView practiceName;
    @BindView(R.id.iv_test)
    ImageView ivTest;

    public LessonViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(CourseDetailV32Entity.StageInfoBean.LessonBean data) {
        // Point views are added per lesson, so the old ones must be removed; otherwise a reused
        // row would show points from two lessons.
        boxPoint.removeAllViews();
        // Uses GONE rather than INVISIBLE, so hidden icons take up no space in the row.
        play.setVisibility(View.GONE);
        ivShiting.setVisibility(View.GONE);
        courseSinglePrice.setVisibility(View.GONE);
        ivTest.setVisibility(View.GONE);
    }
}
