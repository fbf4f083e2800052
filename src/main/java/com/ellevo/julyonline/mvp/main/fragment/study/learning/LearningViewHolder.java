/*
 * Holds the views of one course-record row: cover, lesson name, two time texts, contact line, top
 * header, progress bar with its text, and expiry flag; LearningAdapter sets their content and
 * visibility on each bind.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.learning;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.myself.BaseRVViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class LearningViewHolder extends BaseRVViewHolder {

    @BindView(R.id.cover)
    RoundedImageView cover;

    @BindView(R.id.lesson_name)
    TextView lessonName;

    @BindView(R.id.interval)
    TextView interval;

    @BindView(R.id.duration)
    TextView duration;

    @BindView(R.id.qqgroup)
    TextView qqGroup;

    //顶部布局
    @BindView(R.id.ll_learn_history)
    LinearLayout llTop;

    @BindView(R.id.learning_progress)
    ProgressBar learningProgress;

    @BindView(R.id.learning_schedule)
    TextView learningSchedule;

    @BindView(R.id.ll_ai_progress)
    LinearLayout llAIProgress;

    @BindView(R.id.tv_free_flag)
    TextView tvFreeFlag;

    public LearningViewHolder(View view) {
        super(view);
    }

    /**
     * Inflates layoutId into parent through the base class; the adapter passes
     * R.layout.item_learning.
     */
    public LearningViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }
}
