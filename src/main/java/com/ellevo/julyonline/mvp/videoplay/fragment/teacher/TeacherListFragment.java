/*
 * Shows a course's short description above a vertical list of teachers. newInstances packs the
 * course and the teacher list into the argument bundle. When the base fragment calls initView, the
 * list gets a layout manager and an adapter over an empty list, then initUIFromArgument reads the
 * bundle back to set the header text and hand the teachers to the adapter. The adapter has to
 * exist before the arguments are read, because the teacher branch writes into it.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.utils.ResUtils;

import java.util.ArrayList;

public class TeacherListFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.description)
    TextView textViewTop;

    private static final String EXTRA_COURSEBEAN = "course";
    private static final String EXTRA_TEACHER = "teacher";
    private TeacherListAdapter adapter;

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Starts with an empty list so the recycler view has an adapter even when no teacher list
        // arrives in the arguments.
        adapter = new TeacherListAdapter(new ArrayList<>(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        initUIFromArgument();
    }

    private void initUIFromArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the course key is absent, the header keeps whatever text the layout gave it. If
            // the key is present but the course is null or its short description is empty, a fixed
            // string resource is shown instead.
            if (bundle.containsKey(EXTRA_COURSEBEAN)) {
                VideoCourseEntity.CourseBean bean = bundle.getParcelable(EXTRA_COURSEBEAN);
                String string;
                if (bean != null && !TextUtils.isEmpty(bean.getSimpledescription())) {
                    string = bean.getSimpledescription();
                } else {
                    string = ResUtils.getString(R.string.tv_fragment_teacher_title);
                }
                textViewTop.setText(string);
            }
            if (bundle.containsKey(EXTRA_TEACHER)) {
                // Fragments made by newInstances always carry this key, so a null list passed
                // there reaches setDataList as null here.
                ArrayList<VideoCourseEntity.TeacherBean> beans = bundle.getParcelableArrayList(EXTRA_TEACHER);
                adapter.setDataList(beans);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both keys are stored even when their values are null, so the containsKey checks in
     * initUIFromArgument pass for every fragment built through this method.
     */
    public static TeacherListFragment newInstances(VideoCourseEntity.CourseBean courseBean, ArrayList<VideoCourseEntity.TeacherBean> list) {
        TeacherListFragment fragment = new TeacherListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_COURSEBEAN, courseBean);
        bundle.putParcelableArrayList(EXTRA_TEACHER, list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_teacher_list;
    }

    @Override
    public String getEventID() {
        return "PlayerDetail";
    }

    @Override
    public String getPVKey() {
        return "Introduction";
    }
}
