/*
 * Shows the signed-in user's learning list, made of live entries and course records, in a
 * refreshable recycler view that loads more pages. initView creates the presenter and adapter.
 * When the user is logged in, it first fills the list from the page cache and then starts a
 * refresh. A refresh asks the presenter for the live entries and page 1 of the courses, and
 * load-more asks only for the next course page. The presenter answers through onRefreshData,
 * onLoadMore or getDataErrow. The login, logout and live-status observers and event code 6 either
 * refresh the list or reset it to the empty state; the observers are added in onCreate and removed
 * in onDestroy.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.learning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.LearningEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.base.BaseScrollAbleFragment;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.notification.FreeLiveStatusObservable;
import com.ellevo.julyonline.common.notification.FreeLivestatusObserver;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.notification.LoginObserver;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.mvp.smallcourse.SmallCourseDetailActivity;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 学习Fragment
 */
public class LearningFragment extends BaseScrollAbleFragment implements
        BaseRecyclerView.OnRefreshOrLoadListener, LearningAdapter.OnItemClickListener,
        LearnContract.View, BaseRecyclerView.OnEmptyButtonClickListener {
    @BindView(R.id.recyclerview)
    BaseRecyclerView recyclerView;
    @BindView(R.id.tv_add_learning)
    TextView tvAddLearning;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Page index starting at 1, with a page size of 10; it is reset to 1 on refresh and logout and
     * raised before each load-more request.
     */
    private int pageNo = 1;
    private LearningAdapter adapter;
    private OnAddCourseClickListener onAddCourseClickListener;
    private LearningPresenter presenter;
    /**
     * Set only in initView, when both cached JSON strings are non-empty and the user is logged in;
     * cleared on logout. It picks which branch getDataErrow takes.
     */
    private boolean isHasCache;
    /**
     * Holds the data last passed to onRefreshData, so the list can be redrawn after an error or
     * once views are found again; the live click handler also receives it.
     */
    private List<LivingEntity> livingList;
    private LearningEntity entity;

    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
        // Only refreshes while logged in, so a logged-out user keeps the empty state.
        if (event.getCode() == 6 && MyTokenKeeper.isLogin()) {
            recyclerView.startRefresh();
        }
    }

    @Nullable
    @Override
    public View getScrollableView() {
        // Returns null until the view is bound, so callers see no scrollable view instead of
        // failing.
        return recyclerView == null ? null : recyclerView.getRecyclerView();
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void onLoadError(String msg) {

    }

    @Override
    public void getDataErrow(String msg) {
        // With a cache, failure redraws the data last shown, which may be newer than the cache if
        // a refresh has succeeded since.
        if (isHasCache) {
            onRefreshData(livingList, entity);
        } else {
            //清空列表
            try {
                if (adapter != null) {
                    adapter.setLivingAndData(new ArrayList<LivingEntity>(), new ArrayList<LearningEntity.RecordBean>());
                    adapter.clear();
                }
            } catch (Exception e) {
                // If clearing throws, a new adapter replaces the old one and the method runs again
                // with an empty message.
                adapter = new LearningAdapter();
                getDataErrow("");
            }

            //视图切换展示EmptyView
            try {
                if(recyclerView != null) {
                    recyclerView.endRefresh();
                    recyclerView.noDataOutside(true);
                    recyclerView.switchUI();
                }
            } catch (Exception e) {
                // If the view calls throw, the views are looked up again from rootView and the
                // method runs again.
                llEmpty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
                recyclerView = (BaseRecyclerView) rootView.findViewById(R.id.recyclerview);
                getDataErrow("");
            }
        }
    }

    @Override
    public void onRefreshData(List<LivingEntity> livingEntityList, LearningEntity learningEntity) {
        adapter.clear();
        this.livingList = livingEntityList;
        this.entity = learningEntity;
        try {
            llEmpty.setVisibility(View.GONE);
            if(adapter != null) {
                adapter.setLivingAndData(livingEntityList, learningEntity.getRecord());
            }
            if(recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.endRefresh();
                recyclerView.noDataOutside(true);
                recyclerView.switchUI();
            }
        } catch (Exception e) {
            // Retries only when llEmpty was null and the lookup has now found it; on that retry
            // llEmpty is set, so a further failure does not recurse again.
            boolean viewsMissing = llEmpty == null;
            llEmpty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
            recyclerView = (BaseRecyclerView) rootView.findViewById(R.id.recyclerview);
            if (viewsMissing && llEmpty != null) {
                onRefreshData(livingList, entity);
            }
        }
    }

    @Override
    public void onLoadMore(List<LearningEntity.RecordBean> recordBeanList) {
        // Adds the page to the end without clearing, so earlier pages stay in the list.
        adapter.appendList(recordBeanList);
    }


    @Override
    public void onItemLivingClick(LivingEntity entity, int postion) {
        // Passes the whole live list and the clicked position, not only the clicked entry.
        RedirectUrlHelper.getLivingDetail(entity, getActivity(), livingList, postion);
    }

    @Override
    public void onItemCourseClick(LearningEntity.RecordBean learningRecordBean, int position) {
        Intent intent = new Intent();
        // Mode 6 opens the small-course screen with only "course_id"; any other mode opens the
        // video player with the course id, the title, lesson id -1 and auto-play on.
        if (learningRecordBean.getMode() == 6) {
            intent.setClass(getActivity(),SmallCourseDetailActivity.class);
            intent.putExtra("course_id",learningRecordBean.getCourse_id());
        } else {
            intent.setClass(getActivity(), TestVideoPlayActivity.class);
            intent.putExtra("ID_COURSE", learningRecordBean.getCourse_id());
            intent.putExtra("TITLE_COURSE", learningRecordBean.getCourse_title());
            intent.putExtra("LESSON_ID", -1);
            intent.putExtra("AUTO_PLAY", true);
        }
        startActivity(intent);
    }

    /**
     * The item's empty state and the recycler's empty button both lead to the host's add-course
     * action.
     */
    @Override
    public void onItemEmptyClick() {
        ((MainActivity) getActivity()).onAddCourseClick();
    }

    @Override
    public void onEmptyButtonClick(View view) {
        ((MainActivity) getActivity()).onAddCourseClick();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_learning;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnAddCourseClickListener; otherwise the cast fails and is
            // rethrown with a message naming the context.
            onAddCourseClickListener = (OnAddCourseClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implements onAddCourseClickListener");
        }
    }

    public interface OnAddCourseClickListener {
        void onAddCourseClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so these callbacks stay registered across view
        // re-creation.
        LoginObservable.getInstances().addObserver(loginObserver);
        FreeLiveStatusObservable.getInstances().addObserver(livestatusObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginObservable.getInstances().removeObserver(loginObserver);
        FreeLiveStatusObservable.getInstances().removeObserver(livestatusObserver);
        // Only when leak checking is on, the destroyed fragment is handed to the watcher.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter is built before the cache is read because onRefreshData writes into it; it
        // is attached to the recycler only after that fill.
        presenter = new LearningPresenter(getActivity(), this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnRefreshOrLoadListener(this);
        recyclerView.setOnEmptyButtonClickListener(this);
        adapter = new LearningAdapter();
        adapter.setListener(this);

        // 登录状态下先用缓存数据填充列表
        PageFragmentData pageFragmentData = PageFragmentCacheDao.getInstance().queryFragmentData(1);
        // The page cache is used only when logged in and both the learning and live JSON are
        // present; otherwise isHasCache stays false.
        if(pageFragmentData != null && MyTokenKeeper.isLogin()) {
            Gson gson = App.getGson();
            if(!TextUtils.isEmpty(pageFragmentData.getLearingData())
                    && !TextUtils.isEmpty(pageFragmentData.getLearingLiveData())) {
                isHasCache = true;
                Type type = new TypeToken<List<LivingEntity>>(){}.getType();
                List<LivingEntity> livingEntityList = gson.fromJson(pageFragmentData.getLearingLiveData(), type);
                entity = gson.fromJson(pageFragmentData.getLearingData(), LearningEntity.class);
                livingList = livingEntityList;
                // The learning JSON is parsed a second time for this call, so entity and the shown
                // record are separate objects.
                onRefreshData(livingEntityList, gson.fromJson(pageFragmentData.getLearingData(), LearningEntity.class));
            }
        }
        recyclerView.setAdapter(adapter);
        // A logged-in user gets a network refresh on top of any cache; a logged-out user gets the
        // empty view with empty lists.
        if(MyTokenKeeper.isLogin()) {
            recyclerView.startRefresh();
        } else {
            recyclerView.noDataOutside(true);
            recyclerView.switchUI();
            adapter.setLivingAndData(new ArrayList<LivingEntity>(), new ArrayList<LearningEntity.RecordBean>());
        }
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tvAddLearning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).onAddCourseClick();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 means that after two load-mores, with pageNo at 3, a refresh fetches page
        // 1 again, together with the live entries.
        pageNo = 1;
        presenter.getFreeLivingAndCourse(pageNo, 10);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request: from 1 it asks for page 2 with 10 items
        // per page.
        pageNo++;
        presenter.getLearningCourses(pageNo, 10);
    }

    @Override
    public String getPVKey() {
        // No page-view key or event ID is supplied for this screen.
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    /**
     * On logout all paging, cache and data state is reset and the empty view is shown; on login a
     * refresh starts.
     */
    private LoginObserver loginObserver = new LoginObserver() {
        @Override
        public void userLogOut() {
            super.userLogOut();
            pageNo = 1;
            isHasCache = false;
            livingList = null;
            entity = null;
            adapter.clear();
            adapter.notifyDataSetChanged();
            recyclerView.noDataOutside(true);
            recyclerView.switchUI();
        }

        @Override
        public void userLogin() {
            super.userLogin();
            recyclerView.startRefresh();
        }
    };

    // 免费观看直播观察者
    public FreeLivestatusObserver livestatusObserver = new FreeLivestatusObserver() {
        // A live-status change reloads the whole list through a refresh, not just the live
        // entries.
        @Override
        public void refreshLiveData() {
            super.refreshLiveData();
            recyclerView.startRefresh();
        }
    };

}
