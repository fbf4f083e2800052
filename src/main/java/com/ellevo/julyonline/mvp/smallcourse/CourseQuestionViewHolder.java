/*
 * Draws one course question row: the cover image, the must-practice label, the title, and a lock
 * or completion mark, each chosen from integer flags on the question where 1 means set. Rows are
 * recycled, so every branch sets both the image and the visibility it needs, which keeps a
 * previous item's state from showing through.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseStageDetailInfo;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class CourseQuestionViewHolder extends BaseViewHolder<CourseStageDetailInfo.Syllabus.Questions> {
    @BindView(R.id.question_cover)
    RoundedImageView questionCover;
    @BindView(R.id.question_complete)
    ImageView questionComplete;
    @BindView(R.id.question_title)
    TextView questionTitle;
    @BindView(R.id.is_must_practice)
    TextView isMustPractice;
    @BindView(R.id.view_bg)
    View viewBg;

    public CourseQuestionViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void setData(CourseStageDetailInfo.Syllabus.Questions questions) {
        // Info items (is_info 1) load their remote image with Glide and show bg_knowledge while
        // loading and on error. They never show the must-practice label, whatever is_must says.
        if (questions.getIs_info() == 1) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(questions.getImg_url())
                    .placeholder(R.drawable.bg_knowledge)).error(R.drawable.bg_knowledge)).into(questionCover);
            isMustPractice.setVisibility(View.GONE);
        }else {
            // The Glide request is cleared first so a load still pending for an earlier item in
            // this recycled row cannot replace the static icon set below.
            Glide.with(getContext()).clear(questionCover);
            if (questions.getIs_must() == 1){
                questionCover.setImageResource(R.drawable.course_question_musts);
                isMustPractice.setVisibility(View.VISIBLE);
            }else {
                questionCover.setImageResource(R.drawable.course_question_unmust);
                isMustPractice.setVisibility(View.GONE);
            }
        }
        questionTitle.setText(questions.getName());
        // An unlocked item hides the overlay and shows the completion mark only when complete is
        // 1. INVISIBLE keeps the mark's space reserved. A locked item shows the overlay and the
        // lock icon whatever its completion flag holds.
        if (questions.getIs_unlock() == 1){
            viewBg.setVisibility(View.GONE);
            if (questions.getComplete()==1){
                questionComplete.setVisibility(View.VISIBLE);
                questionComplete.setImageResource(R.drawable.course_question_complete);
            }else {
                questionComplete.setVisibility(View.INVISIBLE);
            }
        }else {
            viewBg.setVisibility(View.VISIBLE);
            questionComplete.setVisibility(View.VISIBLE);
            questionComplete.setImageResource(R.drawable.course_question_lock);
        }

    }
}
