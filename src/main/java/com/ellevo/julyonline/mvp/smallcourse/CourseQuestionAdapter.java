/*
 * Adapter that feeds a list of course questions to a RecyclerView and inflates
 * item_course_question for each row, while BaseAdapter handles the list and click listener and
 * CourseQuestionViewHolder draws each row.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseStageDetailInfo;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class CourseQuestionAdapter extends BaseAdapter<CourseStageDetailInfo.Syllabus.Questions, CourseQuestionViewHolder> {
    public CourseQuestionAdapter(List<CourseStageDetailInfo.Syllabus.Questions> list, BaseOnItemClickListener listener) {
        super(list, listener);
    }

    @NonNull
    @Override
    public CourseQuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored and each holder is built the same
        // way.
        return new CourseQuestionViewHolder(parent,R.layout.item_course_question);
    }
}
