/*
 * Shows a course's teacher list and the description of the currently selected video lesson.
 * newInstances packs the lessons, the course and the teacher list into the arguments. initView
 * sets up the teacher RecyclerView and then reads those arguments back, filling the adapter and
 * showing lesson 0's description. setVideoInfo can be called later to switch the description to
 * another lesson index.
 */
package com.ellevo.julyonline.mvp.videoplay.data.data;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.videoplay.fragment.teacher.TeacherListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataFragment extends BaseFragment {

    /**
     * Argument keys; each must match between newInstances and initUIFromArgument.
     */
    private static final String EXTRA_LESSONS = "lesssons";

    private static final String EXTRA_COURSEBEAN = "course";

    private static final String EXTRA_TEACHER = "teacher";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.video_desc)
    TextView video_desc;

    private TeacherListAdapter adapter;

    private List<VideoCourseEntity.LessonsBean> lessonsBeans;

    public static DataFragment newInstances(ArrayList<VideoCourseEntity.LessonsBean> lessonsBeans,VideoCourseEntity.CourseBean courseBean, ArrayList<VideoCourseEntity.TeacherBean> teacherBean) {
        DataFragment dataFragment = new DataFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_COURSEBEAN,courseBean);
        bundle.putParcelableArrayList(EXTRA_TEACHER,teacherBean);
        bundle.putParcelableArrayList(EXTRA_LESSONS,lessonsBeans);
        dataFragment.setArguments(bundle);
        return dataFragment;
    }

    @Override
    public String getEventID() {
        return "PlayerDetail";
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter starts empty and must exist before initUIFromArgument, which hands it the
        // teacher list.
        adapter = new TeacherListAdapter(new ArrayList<VideoCourseEntity.TeacherBean>(),null);
        recyclerView.setLayoutManager(new FulllyLinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off, so this list does not take part in a scrolling parent's
        // nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        initUIFromArgument();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_teacher_list;
    }

    @Override
    public String getPVKey() {
        return "Introduction";
    }

    private void initUIFromArgument(){
        Bundle bundle = getArguments();
        if (bundle != null) {
           if (bundle.containsKey(EXTRA_COURSEBEAN)){
               VideoCourseEntity.CourseBean courseBean = bundle.getParcelable(EXTRA_COURSEBEAN);
               String intro = (courseBean == null || TextUtils.isEmpty(courseBean.getSimpledescription()))?
                       ResUtils.getString(R.string.tv_fragment_teacher_title): courseBean.getSimpledescription();
           }

            // The teacher list replaces the adapter's data, and the whole list is redrawn.
            if (bundle.containsKey(EXTRA_TEACHER)) {
                ArrayList<VideoCourseEntity.TeacherBean> teacherBeans = bundle.getParcelableArrayList(EXTRA_TEACHER);
                adapter.setDataList(teacherBeans);
                adapter.notifyDataSetChanged();
            }

            // Lesson 0 is shown first. Later setVideoInfo calls index into the list stored here,
            // so it must be non-null and hold at least one lesson.
            if (bundle.containsKey(EXTRA_LESSONS)) {
                lessonsBeans = bundle.getParcelableArrayList(EXTRA_LESSONS);
                setVideoInfo(0);
            }
        }
    }
    //设置video内容
    public void setVideoInfo(int pos){
        // pos must be a valid index into lessonsBeans; an empty video_info falls back to a fixed
        // placeholder text.
        video_desc.setText(TextUtils.isEmpty(lessonsBeans.get(pos).getVideo_info())?"暂无视频简介":lessonsBeans.get(pos).getVideo_info());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only when leak checking is switched on is the fragment registered with the app's
        // reference watcher after its view is destroyed.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }
}
