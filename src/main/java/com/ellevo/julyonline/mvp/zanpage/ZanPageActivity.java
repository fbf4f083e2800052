package com.ellevo.julyonline.mvp.zanpage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.ZanPageBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;

import java.util.List;

/**
 * Paged list of ZanPageBean items with pull-to-refresh, load-more, an empty view and an unread
 * header.
 */
public class ZanPageActivity extends BaseActivity implements ZanPageContract.View {
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_zan_page;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    private ZanPagePresenter presenter;
    private ZanPageAdapter adapter;
    private boolean isLoadMore = false;
    /**
     * This is the page argument for requestData. It starts at 1, is reset to 1 on refresh and
     * grows by one on each load-more.
     */
    private int pagesize = 1;
    private View headerView;
    private boolean hasHeaderView = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        headerView = View.inflate(this, R.layout.header_zanpage, null);
        // The header's minimum height is 20dp converted to pixels for this device.
        headerView.setMinimumHeight(DensityUtil.dp2px(this, 20));
        presenter = new ZanPagePresenter(this, this);
        presenter.requestData(1);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                // Retry re-requests the current page, and isLoadMore keeps its value, so the
                // result is appended or replaces the list as before.
                presenter.requestData(pagesize);
            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pagesize = 1;
                isLoadMore = false;
                presenter.requestData(1);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The counter is advanced before the request and is not rolled back if it fails.
                pagesize++;
                isLoadMore = true;
                presenter.requestData(pagesize);
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void gotoback(View view) {
        finish();
    }

    @Override
    public void onRequestDataSuccess(List<ZanPageBean> result) {
        loadingLayout.showContent();
        if (isLoadMore) {
            // Load-more results are appended to the adapter created by the first page.
            adapter.addDataAndRefreshed(result);
            refresh.finishRefreshLoadMore();
        } else {
            refresh.finishRefresh();
            if (result != null && result.size() > 0) {
                ll_empty.setVisibility(View.GONE);
                // Each first-page success replaces the adapter and the whole list.
                adapter = new ZanPageAdapter(this, result);
                listView.setAdapter(adapter);
                // The header appears only when the first item has is_read 0. hasHeaderView ensures
                // it is added or removed at most once.
                int isRead = result.get(0).getIs_read();
                if (isRead == 0) {//未读
                    if (!hasHeaderView) {
                        hasHeaderView = true;
                        listView.addHeaderView(headerView);
                    }
                } else {
                    if (hasHeaderView) {
                        listView.removeHeaderView(headerView);
                        hasHeaderView = false;
                    }
                }
            } else {
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onRequestDataError(String error) {
        loadingLayout.showError();
        ToastUtils.showShort(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            // The destroyed activity is handed to the leak watcher only when leak detection is
            // enabled.
            App.getRefWather(this).watch(this);
        }
    }
}
