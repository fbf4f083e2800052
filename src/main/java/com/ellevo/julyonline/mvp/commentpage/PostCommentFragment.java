/*
 * Shows the user's posted comments in a paged, pull-to-refresh list backed by PostCommentAdapter.
 * initListener loads page 1 at once; pulling down resets to page 1 and replaces the rows, pulling
 * up requests the next page and appends. getData fetches one page, and onDataRequestSuccess reads
 * the isLoadMore flag, set by whichever gesture started the request, to choose between appending
 * and replacing. Failures switch the loading layout to its error view, whose retry button
 * re-requests the current page.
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
import com.ellevo.julyonline.api.retrofit.bean.SendCommentBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.PostCommentService;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class PostCommentFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    private PostCommentAdapter adapter;

    /**
     * Set by the refresh listener before each request and read when the answer arrives; true means
     * append, false means replace.
     */
    private boolean isLoadMore = false;
    /**
     * Holds the index of the last page requested, starting at 1, despite the name; e.g. two
     * load-more pulls after a refresh request pages 2 then 3.
     */
    private int pagesize = 1;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_post_comment;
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
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        adapter = new PostCommentAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getData(1);
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                // Retries the page in pagesize with isLoadMore unchanged, so a failed load-more is
                // retried as an append.
                getData(pagesize);
            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pagesize = 1;
                isLoadMore = false;
                getData(pagesize);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pagesize++;
                isLoadMore = true;

                getData(pagesize);
            }
        });
    }

    private void onDataRequestSuccess(List<SendCommentBean> data) {
        // An empty load-more page adds nothing but still ends the load-more animation.
        if (isLoadMore) {
            adapter.addDataAndRefreshed(data);
            refresh.finishRefreshLoadMore();
        } else {
            refresh.finishRefresh();
            if (data != null && data.size() > 0) {
                ll_empty.setVisibility(View.GONE);
                adapter.clearDataAndRefreshed(data);
            } else {
                // An empty first page shows the empty view and clears the adapter's rows.
                ll_empty.setVisibility(View.VISIBLE);
                adapter.clearDataAndRefreshed(new ArrayList<SendCommentBean>());
            }
        }
    }

    public void getData(int pageIndex) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(PostCommentService.class)
                .getCommentSend(pageIndex)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<SendCommentBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<SendCommentBean> data) {
                        loadingLayout.showContent();
                        onDataRequestSuccess(data);

                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // Both indicators are stopped because the failed request may have come
                        // from either gesture.
                        loadingLayout.showError();
                        refresh.finishRefreshLoadMore();
                        refresh.finishRefresh();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When LeakCanary is enabled, the fragment is watched after its view is destroyed so it is
        // reported if it stays reachable.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getActivity()).watch(this);
        }
    }
}
