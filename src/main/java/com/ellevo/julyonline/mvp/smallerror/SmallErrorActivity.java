/*
 * Screen that pages through the wrong-question list. initView builds the list and asks the
 * presenter for page 1. Pull-down, pull-up and the retry button request page 1 or the next page,
 * and the presenter answers through onRequestDataSuccess or onRequestDataError. The isLoadMore
 * flag, set before each request, tells those callbacks whether to append to the current adapter or
 * replace it. page holds the last page asked for. A tapped row opens SmallErrowDetailActivity with
 * that row's position.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesWrongData;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.smallerrordetail.SmallErrowDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题
 */
public class SmallErrorActivity extends BaseActivity implements SmallErrorContract.View, View.OnClickListener, SmallErroAdapter.OnItemClickListener {
    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    private SmallErrorPresenter presenter;
    /**
     * The last page requested. It is 1 after a first load, refresh or retry, rises by one per
     * load-more, and falls back by one when that load-more fails.
     */
    int page = 1;
    private LinearLayoutManager manager;
    private SmallErroAdapter adapter;
    private List<SmallErrorEntity.InfoBean> dataList = new ArrayList<>();
    /**
     * Picks the success and error path. Only pull-up sets it to true; refresh and retry set it
     * back to false.
     */
    private boolean isLoadMore;

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new SmallErrorPresenter(this, this);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        // An empty list and its adapter stand until the first load succeeds, so a load-more after
        // a failed first load has a list to extend.
        adapter = new SmallErroAdapter(dataList);
        adapter.setListener(this);
        recyclerview.setAdapter(adapter);
        // Initial load. isLoadMore starts false, so the result replaces the adapter.
        presenter.requestData(1);

    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_back.setOnClickListener(this);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {

                // Pull-down restarts at page 1 and marks the coming response as a replacement for
                // the whole list.
                isLoadMore = false;
                page = 1;
                presenter.requestData(page);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {

                // Pull-up asks for the next page. With page at 2 it becomes 3 before the request,
                // and a failure in onRequestDataError returns it to 2.
                isLoadMore = true;
                page++;
                presenter.requestData(page);

            }

        });
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                // The retry button on the error view follows the same path as a pull-down refresh.
                isLoadMore = false;
                page = 1;
                presenter.requestData(1);
            }
        });
    }

    @Override
    public void getQuesWrongList(List<Integer> quesIDList) {

    }

    @Override
    public void getQuesWrongListFail(String message) {

    }

    @Override
    public void onAddCollectionSuccess() {

    }

    @Override
    public void onCancelCollectionSuccess() {

    }

    @Override
    public void onAddOrCancelCollectionFailed() {

    }

    @Override
    public void getQuesWrongSuccess(QuesWrongData quesWrongData) {

    }

    @Override
    public void getQuesWrongFail(String message) {

    }

    @Override
    public void onRequestDataSuccess(SmallErrorEntity smallErrorEntity) {
        // The content view is shown on any success, which also hides an error view from an earlier
        // failure.
        loadingLayout.showView(LoadingLayout.ViewType.CONTENT);
        if (isLoadMore) {
            // The load-more indicator is stopped first, and a null info list leaves the current
            // rows unchanged.
            refreshLayout.finishRefreshLoadMore();
            // This path extends the adapter built in initView or by an earlier first-page success.
            if (smallErrorEntity.getInfo() != null) {
                adapter.addDataAndRefreshed(smallErrorEntity.getInfo());
            }

        } else {
            // A first-page response replaces both the list and the adapter. This field and the
            // adapter share one list, so the positions passed to onItemClick index into it; a null
            // page gives an empty list that a load-more can extend.
            dataList = smallErrorEntity.getInfo();
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            // The empty view follows the size of the new first page: 0 items shows ll_empty, and
            // any items hide it.
            if (dataList == null || dataList.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
            adapter = new SmallErroAdapter(dataList);
            adapter.setListener(this);
            recyclerview.setAdapter(adapter);
            // The refresh indicator is stopped only after the new adapter is attached.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRequestDataError(String message) {
        // A failed load-more undoes its page step, so the next pull-up asks for the same page
        // again. A failed first load or refresh leaves page at 1.
        if (isLoadMore) {
            refreshLayout.finishRefreshLoadMore();
            page--;
        } else {
            refreshLayout.finishRefresh();
        }
        // The error view is shown for both kinds of failure, including a failed load-more over
        // rows already shown.
        loadingLayout.showError();
    }

    @Override
    public void deleteWrongQuesSuccess(BaseGsonBean baseEntity) {

    }

    @Override
    public void deleteWrongQuesFail(String message) {

    }

    @Override
    public void updateAutoRemoveSuccess(BaseGsonBean baseEntity) {

    }

    @Override
    public void updateAutoRemoveFail(String message) {

    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_small_error;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(int position, SmallErrorEntity.InfoBean infoBean) {
        SmallErrorEntity.InfoBean item = dataList.get(position);
        // The detail screen gets only the tapped position under the "position" extra, which
        // follows this screen's dataList order.
        Intent intent = new Intent(this, SmallErrowDetailActivity.class);
        intent.putExtra("position",position);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Disposing the presenter stops the latest requestData subscription, so its response does
        // not reach this activity after destroy. The field is then nulled.
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
        super.onDestroy();
        // When AppHelper.isLeakCanary() is true, the destroyed activity is passed to the app's ref
        // watcher after super.onDestroy().
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

}
