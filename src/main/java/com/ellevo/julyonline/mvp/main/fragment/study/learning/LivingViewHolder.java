/*
 * Holds the views of one live-session row: cover, title, teacher, start time, status badge, and a
 * section header that LearningAdapter shows only on the first live row.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.learning;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.myself.BaseRVViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class LivingViewHolder extends BaseRVViewHolder {

    @BindView(R.id.cover)
    RoundedImageView cover;

    @BindView(R.id.lesson_name)
    TextView lessonName;

    @BindView(R.id.teacher_name)
    TextView teacher_name;

    @BindView(R.id.duration)
    TextView duration;

    /**
     * Receives either an animated GIF or a static image, depending on the live status.
     */
    @BindView(R.id.iv_flag)
    ImageView iv_flag;

    //直播
    @BindView(R.id.ll_living)
    LinearLayout llLiving;

    public LivingViewHolder(View view) {
        super(view);
    }

    public LivingViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);

    }
}
