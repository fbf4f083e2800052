/*
 * Screen listing replies to the user's comments, with pull-to-refresh and load-more. initView
 * creates the adapter and a header view, then initListener loads page 1 and hooks up the retry and
 * refresh callbacks. All of these call getData, whose successful result goes to
 * onDataRequestSuccess. pagesize holds the current page number, and isLoadMore decides whether a
 * result is appended or replaces the list. The header is shown only while the first record of a
 * fresh load is unread, and hasHeaderView keeps its add and remove calls paired.
 */
package com.ellevo.julyonline.mvp.commentpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.GetCommentReply;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.GetCommentService;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class GetCommentFragment extends BaseFragment {

    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private GetCommentAdapter adapter;
    /**
     * Set by the refresh listener before each request; it stays false for the first load and for
     * retries after a refresh.
     */
    private boolean isLoadMore = false;
    /**
     * Current page number, starting at 1. Load-more advances it before requesting, and refresh
     * resets it to 1.
     */
    private int pagesize = 1;
    private View headerView;
    /**
     * Tracks whether headerView is in the ListView, so it is added at most once and removed only
     * when present.
     */
    private boolean hasHeaderView  = false;

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        headerView = View.inflate(getActivity(), R.layout.header_zanpage, null);
       // 设置一定的高度
        headerView.setMinimumHeight(DensityUtil.dp2px(getActivity(), 20.0F));
        adapter = new GetCommentAdapter(getActivity());
        listView.setAdapter(adapter);
    }
    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Initial load of page 1 with isLoadMore still false, so the result replaces the list.
        getData(1);
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                // Retries the page held in pagesize; after a failed load-more this is the page
                // that failed, because the increment is kept.
                getData(pagesize);
            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pagesize=1;
                isLoadMore=false;
                getData(1);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // For example, starting from page 1, the first load-more asks for page 2.
                pagesize++;
                isLoadMore=true;
                getData(pagesize);
            }
        });}

    private void onDataRequestSuccess(List<GetCommentReply> data) {
        loadingLayout.showContent();
        // Appended pages skip the empty-view and header checks.
        if(isLoadMore){
            adapter.addDataAndRefreshed(data);
            refresh.finishRefreshLoadMore();
        }else{
            refresh.finishRefresh();
            if(data==null||data.size()<=0){
                ll_empty.setVisibility(View.VISIBLE);
                adapter.clearDataAndRefreshed(new ArrayList<GetCommentReply>());
                if(hasHeaderView){
                    hasHeaderView = false;
                    listView.removeHeaderView(headerView);
                }
            }else{
                ll_empty.setVisibility(View.GONE);
                adapter.clearDataAndRefreshed(data);
                // Only the first record's is_read decides the header: a value of 0 adds it, and
                // anything else removes it.
                if(data.get(0).getIs_read()==0){
                    if(!hasHeaderView){
                        hasHeaderView = true;
                        listView.addHeaderView(headerView);
                    }

                }else{
                    if(hasHeaderView){
                        hasHeaderView = false;
                        listView.removeHeaderView(headerView);
                    }
                }
            }

        }
    }
    /**
     * 获取数据
     */
    public void getData(final int page) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(GetCommentService.class)
                .getCommentReply(page)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<GetCommentReply>>(getActivity()) {
                    @Override
                    public void onSuccess(List<GetCommentReply> datas) {
                        onDataRequestSuccess(datas);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Both finish calls are made because the failed request may have come from
                        // either a refresh or a load-more.
                        loadingLayout.showError();
                        refresh.finishRefreshLoadMore();
                        refresh.finishRefresh();
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(AppHelper.isLeakCanary()){
            // When LeakCanary is enabled, the fragment is watched once its view is torn down.
            App.getRefWather(getActivity()).watch(this);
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

    @Override
    public int getLayoutID() {
        return R.layout.fragment_get_comment;
    }
}
