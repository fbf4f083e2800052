/*
 * Shows the course outline as a list of stages drawn by OutlineAdapter. The setup values are first
 * stored on the instance by newInstance, and setData, setIsAi, refresh and
 * setOnItemPlayClickListener can change them later. Each of these setters records the value in a
 * field and, once initView has built the adapter, also pushes it to the adapter. Because of this
 * two-way path, the course page can call them before or after the view exists without losing a
 * value.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31.fragment.outline;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.common.base.BaseScrollAbleFragment;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "outline" tab of the course page: the stages with their lessons. Lesson taps go to the
 * listener the course page sets; whether a lesson shows as open follows isBuy and each lesson's
 * video_auth, as the server sends them.
 */
public class CourseOutlineFragment extends BaseScrollAbleFragment {
    @BindView(R.id.recyclerview)
    BaseRecyclerView recyclerview;

    /**
     * This is the fragment's own list. Incoming stages are added into it, so later changes to the
     * caller's list do not reach it.
     */
    private List<CourseDetailV32Entity.StageInfoBean> stageInfo = new ArrayList<>();
    private boolean isBuy;
    private boolean isAist;
    private int vCourseId;
    private OutlineAdapter adapter;
    private LessonAdapter.OnItemPlayClickListener onItemPlayClickListener;

    public static CourseOutlineFragment newInstance(List<CourseDetailV32Entity.StageInfoBean> stage_info, boolean isBuy, int v_course_id, boolean is_aist) {
        CourseOutlineFragment fragment = new CourseOutlineFragment();
        fragment.isBuy = isBuy;
        fragment.vCourseId = v_course_id;
        fragment.isAist = is_aist;
        if (stage_info != null) {
            fragment.stageInfo.addAll(stage_info);
        }
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_course_outline;
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter receives a fresh copy of stageInfo here, while setData later hands it
        // stageInfo itself.
        adapter = new OutlineAdapter(new ArrayList<>(stageInfo), null, isBuy);
        // Applies the listener and flags that were set before the view existed; a null listener is
        // passed through as it is.
        adapter.setOnClickListener(onItemPlayClickListener);
        adapter.setIsAi(isAist, isBuy);
        // The outline list has pull-to-refresh turned off.
        recyclerview.setRefreshEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    public void setOnItemPlayClickListener(LessonAdapter.OnItemPlayClickListener listener) {
        this.onItemPlayClickListener = listener;
        // Before initView there is no adapter, so only the field is set, and initView applies it
        // later.
        if (adapter != null) {
            adapter.setOnClickListener(listener);
        }
    }

    public void setIsAi(boolean is_aist, boolean isBuy) {
        this.isAist = is_aist;
        this.isBuy = isBuy;
        if (adapter != null) {
            adapter.setIsAi(is_aist, isBuy);
        }
    }

    public void setData(List<CourseDetailV32Entity.StageInfoBean> stage_info) {
        // The list is cleared before refilling, so a null argument leaves an empty outline instead
        // of the old stages.
        stageInfo.clear();
        if (stage_info != null) {
            stageInfo.addAll(stage_info);
        }
        if (adapter != null) {
            adapter.setData(stageInfo);
        }
    }

    /** The course was bought: the lessons are shown again as open. */
    public void refresh(boolean isBuy) {
        this.isBuy = isBuy;
        if (adapter != null) {
            adapter.setBuy(isBuy);
            // Rebinds every row so that the lock and play state follow the new isBuy value.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Nullable
    @Override
    public View getScrollableView() {
        // Returns null before the view is bound. After that it returns the inner RecyclerView
        // inside the BaseRecyclerView wrapper, which is the view that actually scrolls.
        return recyclerview == null ? null : recyclerview.getRecyclerView();
    }
}
