/*
 * Shows the amount from getUn_affirm and a paged list of orders fetched by getConfirmOrder,
 * loading the next page when the user scrolls to the bottom. initView creates the presenter and
 * the adapter and asks for page 1. The presenter answers through onRequestDetailSuccess, which
 * appends rows, or through onRequestDetailError, which rolls back the page counter. The activity
 * itself is the retry listener and the row-click listener, and any row opens the order detail
 * screen.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.ConfirmMoneyBean;
import com.ellevo.julyonline.api.retrofit.bean.WraperBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;
import com.ellevo.julyonline.mvp.fenxiao.adapter.OrderAdapter;
import com.ellevo.julyonline.mvp.fenxiao.contract.ConfirmMoneyContract;
import com.ellevo.julyonline.mvp.fenxiao.contract.ConfirmMoneyPresenter;

public class ConfirmMoneyActivity extends BaseActivity implements ConfirmMoneyContract.View, LoadingLayout.OnRetryButtonClickListener, OrderAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    ScrollRecycleView recyclerview;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_res)
    TextView tv_res;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private OrderAdapter adapter;
    private FulllyLinearLayoutManager mLayoutManager;
    private ConfirmMoneyPresenter presenter;
    /**
     * The current page, starting at 1. It goes up on each scroll to the bottom and back down when
     * that page fails.
     */
    private int page = 1;
    @BindView(R.id.scrollView)
    LoadMoreScrollView scrollView;

    /**
     * Takes no extras, so the screen loads all of its data itself.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context,ConfirmMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(this);
        // adapter is created in initView, so initView must run before this method.
        adapter.setListener(this);
        scrollView.setOnScrollToBottomLintener(new LoadMoreScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollBottom() {
                // Cleared before each request and set back to true in both result callbacks.
                scrollView.setCanNet(false);
                page++;
                presenter.getConfirmOrder(page);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#18B4ED"));
        }
        presenter = new ConfirmMoneyPresenter(this, this);
        // Adds 2px of extra line spacing on top of a 1.2 line-height multiplier.
        tv_res.setLineSpacing(2f, 1.2f);
        mLayoutManager = new FulllyLinearLayoutManager(this);
        // The outer scrollView scrolls the list and detects when it reaches the bottom.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new OrderAdapter();
        recyclerview.setAdapter(adapter);
        scrollView.smoothScrollTo(0, 0);
        presenter.getConfirmOrder(1);
    }
    @OnClick(R.id.ib_back)
    public void back(View view){
        finish();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_confirm_money;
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
    public void onRequestDetailSuccess(ConfirmMoneyBean data) {
        scrollView.setCanNet(true);
        loadingLayout.showContent();
        if (data != null) {
            // String.valueOf makes sure setText receives text, because a bare int there would be
            // read as a resource id.
            tv_money.setText(String.valueOf(data.getUn_affirm()));
        }

        if (data == null || data.getData() == null) {
        } else {
            adapter.addDataAndRefreshed(data.getData());
            // The empty label is decided only from page 1; an empty later page just adds no rows.
            if (page == 1) {
                if (data.getData() != null && data.getData().size() > 0) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onRequestDetailError(String msg) {
        // Example: if page 2 fails, page returns to 1 so the next scroll asks for 2 again. If page
        // 1 fails, the error layout is shown.
        if(page > 1){
            page--;
        } else {
            loadingLayout.showError();
        }
        // The scroll gate is reopened after either branch.
        scrollView.setCanNet(true);
    }

    @Override
    public void onRetryButtonClick(View v) {
        // Retry asks again for the page that failed; with no rows shown yet that is page 1.
        if (adapter.getItemCount() > 0) {
            page++;
        } else {
            page = 1;
        }
        presenter.getConfirmOrder(page);
    }

    @Override
    public void onItemClick(WraperBean data) {
        // Unlike the account screen, every row opens the detail screen, whatever its order type.
        OrderDetailActivity.show(this,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When leak checking is on, the destroyed activity is handed to the reference watcher.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }
}
