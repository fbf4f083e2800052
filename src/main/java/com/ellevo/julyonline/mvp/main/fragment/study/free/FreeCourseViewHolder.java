/*
 * Fills one free-course grid cell from a course bean: the cover through Glide, the title, the
 * lesson and study counts in format strings, and the category name. Padding beans with isAdd 1
 * only hide the content area.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.FreeCourseEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * One cell of the free-course grid: cover, title, lesson and watch counts, category. The padding
 * item that evens out the grid (isAdd 1) shows an empty cell.
 */
public class FreeCourseViewHolder extends BaseViewHolder<FreeCourseEntity.CoursesBean> {
    @BindView(R.id.cover)
    RoundedImageView cover;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.course_count)
    TextView courseCount;
    @BindView(R.id.watch_count)
    TextView watchCount;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.rl_course_content)
    RelativeLayout rlCourseContent;
    @BindView(R.id.free_course_top)
    View freeCourseTop;
    @BindView(R.id.free_course_bottom)
    View freeCourseBottom;

    public FreeCourseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(FreeCourseEntity.CoursesBean data) {
        if (data.getIsAdd() == 1) {
            // INVISIBLE rather than GONE, so the empty cell keeps its size and the grid rows stay
            // even.
            rlCourseContent.setVisibility(View.INVISIBLE);
            return;
        }
        // Made visible again because a holder that showed a padding item may be reused for a real
        // course.
        rlCourseContent.setVisibility(View.VISIBLE);
        // dontAnimate skips Glide's load animation, so the cover appears without a fade in
        // recycled cells.
        Glide.with(getContext()).load(data.getImage_name()).dontAnimate().into(cover);
        name.setText(data.getCourse_title());
        // Each count fills the placeholder of its string resource; a lesson count of 12, for
        // example, is put into free_course_lessons.
        courseCount.setText(getContext().getString(R.string.free_course_lessons, data.getLesson_num()));
        watchCount.setText(getContext().getString(R.string.free_course_watched, data.getStudy_num()));
        category.setText(data.getCategory_name());
    }
}
