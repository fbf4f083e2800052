/*
 * Shows the study tab's free page as a two-column grid, with data asked for through a presenter
 * and delivered back through the view-contract callbacks. A refresh resets to page 1 and asks for
 * live rooms and courses together. Load more raises the page and asks for courses alone, which are
 * appended. The refresh callback also shows or hides a live icon owned by the host, set with
 * setLiveIcon, depending on whether any room has live status 1. Room clicks go to
 * RedirectUrlHelper with the stored room list; course clicks open the course detail screen.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.FreeCourseEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.base.BaseScrollAbleFragment;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;

import java.util.List;

/**
 * The study tab's free page: free live rooms first, then free courses in a two-column grid, paged
 * by load more. It shows the tab's live icon while one of the free rooms is live.
 */
public class FreeCourseFragment extends BaseScrollAbleFragment implements FreeCourseContract.View,
        FreeCourseAdapter.OnItemClickListener, BaseRecyclerView.OnRefreshOrLoadListener {
    /**
     * Items requested per page, used by both the refresh and the load-more requests.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerview)
    BaseRecyclerView recyclerView;

    private FreeCoursePresenter presenter;
    private FreeCourseAdapter adapter;
    /**
     * Owned by the host view and possibly null, in which case the live state is simply not shown.
     */
    private ImageView liveIcon;
    /**
     * Kept from the last refresh so a room click can pass the whole list together with the clicked
     * position.
     */
    private List<LivingEntity> livingList;
    /**
     * 1-based page of the last request; onRefresh resets it and onLoadMore raises it.
     */
    private int pageNo = 1;

    public void setLiveIcon(ImageView liveIcon) {
        this.liveIcon = liveIcon;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_free_course;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Nullable
    @Override
    public View getScrollableView() {
        // Null before the view is bound or after the binding clears the list field, so callers
        // must check.
        return recyclerView == null ? null : recyclerView.getRecyclerView();
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new FreeCoursePresenter(getActivity(), this);
        adapter = new FreeCourseAdapter();
        adapter.setListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setOnRefreshOrLoadListener(this);
        recyclerView.setAdapter(adapter);
        // Starts the first load once the adapter and the listener are in place.
        recyclerView.startRefresh();
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        presenter.getFreeLivingAndCourse(pageNo, PAGE_SIZE);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so it asks for the next page, e.g. 2 right after a refresh.
        pageNo++;
        presenter.getFreeCourses(pageNo, PAGE_SIZE);
    }

    @Override
    public void getDataErrow(String message) {
        // A late error can arrive after the view is unbound and the field cleared, hence the null
        // check.
        if (recyclerView != null) {
            recyclerView.endRefresh();
            recyclerView.switchUI();
        }
    }

    @Override
    public void loadMoreData(List<FreeCourseEntity.CoursesBean> courses) {
        if (courses != null) {
            adapter.append(courses);
        }
    }

    @Override
    public void onRefreshData(List<LivingEntity> livingList, FreeCourseEntity entity) {
        this.livingList = livingList;
        adapter.clear();
        adapter.setLivingAndCourseData(livingList, entity.getCourses());
        boolean isLiving = false;
        // Any room with live_status 1 turns isLiving on: statuses 0, 1, 0 give true, and an empty
        // list gives false.
        for (LivingEntity living : livingList) {
            isLiving |= living.getLive_status() == 1;
        }
        if (liveIcon != null) {
            liveIcon.setVisibility(isLiving ? View.VISIBLE : View.GONE);
        }
        recyclerView.endRefresh();
        recyclerView.switchUI();
    }

    @Override
    public void onLivingItemClick(LivingEntity entity, int position) {
        RedirectUrlHelper.getLivingDetail(entity, getActivity(), livingList, position);
    }

    @Override
    public void onCourseItemClick(FreeCourseEntity.CoursesBean data) {
        // Padding cells (isAdd 1) only fill out the grid and lead nowhere.
        if (data.getIsAdd() == 1) {
            return;
        }
        Intent intent = new Intent(getActivity(), CourseDetailV33Activity.class);
        // The detail activity reads the course under the course_id key.
        intent.putExtra("course_id", data.getCourse_id());
        startActivity(intent);
    }
}
