/*
 * Shows one lesson row: its title, a completion mark and a nested list of its questions, with the
 * lesson's info entry first when present. The holder is the click listener of its own inner
 * question adapter and forwards a clicked entry to the study callback that StageCheckPointAdapter
 * sets.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseStageDetailInfo;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StageCheckPointViewHolder extends BaseViewHolder<CourseStageDetailInfo.Syllabus.Lessons> implements BaseOnItemClickListener {

    @BindView(R.id.shut_name)
    TextView shutName;
    @BindView(R.id.complete_clearance)
    TextView completeClearance;
    @BindView(R.id.rv_course_question)
    RecyclerView rvCourseQuestion;
    @BindView(R.id.view_bottom)
    View viewBottom;

    private boolean isLoad = true;
    private CourseQuestionAdapter questionAdapter;
    private List<CourseStageDetailInfo.Syllabus.Questions> questionsList;
    private StageCheckPointAdapter.OnClickToStudy studyCallback;

    public StageCheckPointViewHolder(ViewGroup root, int layoutId) {
        super(root, layoutId);
        rvCourseQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        // The inner adapter starts with no data; setData fills it on each bind, and this holder
        // receives its item clicks.
        questionAdapter = new CourseQuestionAdapter(null, this);
        rvCourseQuestion.setAdapter(questionAdapter);

        questionsList = new ArrayList<>();
    }

    @Override
    public void setData(CourseStageDetailInfo.Syllabus.Lessons data) {
        shutName.setText("第" + data.getShut() + "关      " + data.getName());

        if (data.getComplete() == 1){
            completeClearance.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the mark's space in the layout whether or not the
            // lesson is complete.
            completeClearance.setVisibility(View.INVISIBLE);
        }

        // The list is reused across binds, so it is emptied first or a recycled holder would also
        // show the previous lesson's questions.
        questionsList.clear();

        // the lesson's info entry is shown as the first item of the question list
        if (data.getInfo() != null) {
            CourseStageDetailInfo.Syllabus.Questions info = new CourseStageDetailInfo.Syllabus.Questions();
            info.setImg_url(data.getInfo().getImg_url());
            info.setName(data.getInfo().getName());
            info.setIs_info(1);
            // The video id comes from the lesson itself, not from its info object. With info plus
            // 3 questions the inner list gets 4 rows, the info at position 0.
            info.setVideo_id(data.getVideo_id());
            info.setComplete(data.getInfo().getComplete());
            info.setIs_unlock(data.getInfo().getIs_unlock());
            questionsList.add(info);
        }

        if (data.getQuestions() != null && data.getQuestions().size() > 0){
            questionsList.addAll(data.getQuestions());
        }

        questionAdapter.clearWithNotify();
        questionAdapter.appendListWithNotify(questionsList);
    }

    @Override
    public void onItemClick(View view, int position, Object data, BaseViewHolder baseViewHolder) {
        // Every row, the info entry included, is a Questions object, so the cast holds for any row
        // of the inner list.
        CourseStageDetailInfo.Syllabus.Questions question = (CourseStageDetailInfo.Syllabus.Questions) data;

        if (studyCallback != null){
            studyCallback.onClickStudy(question);
        }
    }

    public void setStudyCallback(StageCheckPointAdapter.OnClickToStudy studyCallback) {
        this.studyCallback = studyCallback;
    }

    @Override
    public boolean onItemLongClick(View view, int position, Object data, BaseViewHolder baseViewHolder) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
