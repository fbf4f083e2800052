/*
 * Shows a list of notification items for one message type, fetched over Retrofit and RxJava.
 * initView reads the type from the launching intent, attaches a SiXinAdapter to the RecyclerView
 * and sends the first request. The retry button and pull-to-refresh both call getData again. A
 * successful result replaces the adapter's contents and scrolls to the last item. A failure stops
 * the refresh indicator and switches the loading layout to its error state.
 */
package com.ellevo.julyonline.mvp.sixin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.OfficalNotifyBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.OfficalNotifyService;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.view.LoadingLayout;

import java.util.List;

public class SiXingActivity extends BaseActivity {

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Message type sent with every request; it is 0 when the intent has no message_type extra.
     */
    private int message_type;
    private SiXinAdapter adapter;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_si_xing;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        message_type = getIntent().getIntExtra("message_type", 0);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SiXinAdapter(this);
        recyclerview.setAdapter(adapter);
        // The first request is sent only after the adapter is set, so the first response has an
        // adapter to fill.
        getData();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                getData();
            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getData();
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void goToBack(View view) {
        finish();
    }

    /**
     * Builds the service, requests the list for message_type and handles the result in the
     * observer. Success goes through onDataRequestSuccess and then shows the content. Failure
     * shows the loading layout's error view, whose retry button calls this method again.
     */
    public void getData(){
        RetrofitUtils.getInstance()
                .buildRetrofit(true,7)
                .initService(OfficalNotifyService.class)
                .officalnotify(message_type)
                .compose(RetrofitUtils.<List<OfficalNotifyBean>>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<List<OfficalNotifyBean>>(this){
                    @Override
                    public void onSuccess(List<OfficalNotifyBean> officalNotifyBeen) {
                        onDataRequestSuccess(officalNotifyBeen);
                        loadingLayout.showContent();
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        refresh.finishRefreshing();
                        loadingLayout.showError();
                    }
                });
    }

    private void onDataRequestSuccess(List<OfficalNotifyBean> data) {
        // A null or empty result shows the empty view and clears the adapter's current items.
        if (data == null || data.size() <= 0) {
            adapter.clearWithNotify();
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
            // Existing items are cleared before the new ones are added, so a refresh replaces the
            // list instead of appending to it.
            adapter.clearWithNotify();
            adapter.addDataAndRefreshed(data);
            // Scrolls to the last row. With 5 items this is position 4.
            recyclerview.scrollToPosition(data.size() - 1);
        }
        // Runs on both branches, so the pull-to-refresh indicator stops whether or not any items
        // arrived.
        refresh.finishRefreshing();
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When leak detection is enabled, the destroyed activity is handed to the reference
        // watcher, which reports it if it stays reachable.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

}
