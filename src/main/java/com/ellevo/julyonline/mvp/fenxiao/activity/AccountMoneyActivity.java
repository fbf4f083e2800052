/*
 * Shows an account balance, a pending amount and a paged list of orders, and switches to a paged
 * list of recommended courses when the first order page comes back empty. initView creates the
 * presenter and the adapter and asks for order page 1, and initListener then wires the retry,
 * item-click and scroll-to-bottom listeners. The presenter answers through the
 * AccountMoneyContract.View callbacks. The fields page, recommendPage and isEmpty are shared by
 * the scroll listener and those callbacks: they decide which list to page next and how to roll
 * back a page that failed. Tapping tv_cost calls getWithDraw, and its answer through onNotBind or
 * onIsBind opens a dialog or the withdraw screen.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.AccountMoneyBean;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.OrderRecommendBean;
import com.ellevo.julyonline.api.retrofit.bean.WraperBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;
import com.ellevo.julyonline.mvp.fenxiao.ScanCodeDialog;
import com.ellevo.julyonline.mvp.fenxiao.adapter.OrderAdapter;
import com.ellevo.julyonline.mvp.fenxiao.contract.AccountMoneyContract;
import com.ellevo.julyonline.mvp.fenxiao.contract.AccountMoneyPresenter;

public class AccountMoneyActivity extends BaseActivity implements OrderAdapter.OnItemClickListener, AccountMoneyContract.View {

    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.cost_detail)
    TextView cost_detail;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_confirm_money)
    TextView tv_confirm_money;
    @BindView(R.id.ll_confirm_money)
    LinearLayout ll_confirm_money;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Holds the order rows; each successful order page is appended to it through
     * addDataAndRefreshed.
     */
    private OrderAdapter adapter;
    private FulllyLinearLayoutManager mLayoutManager;
    private AccountMoneyPresenter presenter;
    /**
     * The current order page, starting at 1. It goes up before a load-more request and back down
     * when that request fails.
     */
    private int page = 1;
    @BindView(R.id.scrollView)
    LoadMoreScrollView scrollView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.scrollRecy)
    ScrollRecycleView scrollRecy;
    FulllyLinearLayoutManager layoutManager;
    OrderEmptyAdapter emptyAdapter;
    /**
     * Set true once the first order page comes back with no rows, which sends later load-more
     * scrolls to the recommended courses instead of the orders.
     */
    boolean isEmpty;
    /**
     * The current page of recommended courses. It starts at 1 and is rolled back on failure, but
     * never below 1.
     */
    int recommendPage = 1;
    /**
     * Set by handleEvent so that the next successful load updates the amounts but skips appending
     * rows, once.
     */
    boolean isback;

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                // Retry always restarts at order page 1.
                page = 1;
                presenter.getAccountMoney(page);
            }
        });
        // adapter is created in initView, so initView must run before this method.
        adapter.setListener(this);
        scrollView.setOnScrollToBottomLintener(new LoadMoreScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollBottom() {
                // Cleared before each request and set back to true in every success and failure
                // callback.
                scrollView.setCanNet(false);
                // Example: if page 1 came back empty, isEmpty is true and each scroll to the
                // bottom asks for recommended page 2, 3 and so on; otherwise it asks for order
                // page 2, 3 and so on.
                if (isEmpty) {
                    recommendPage++;
                    presenter.getRecommendCourse(recommendPage);
                } else {
                    page++;
                    presenter.getAccountMoney(page);
                }

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#18B4ED"));
        }
        presenter = new AccountMoneyPresenter(this, this);
        mLayoutManager = new FulllyLinearLayoutManager(this);
        // The list does not scroll on its own; the outer scrollView scrolls it and reports when
        // the bottom is reached.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new OrderAdapter();
        recyclerview.setAdapter(adapter);
        scrollView.smoothScrollTo(0, 0);
        presenter.getAccountMoney(1);
    }

    @OnClick(R.id.ib_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.cost_detail)
    public void goToDetail(View view) {
        CostDetailActivity.show(this);
    }

    @OnClick(R.id.tv_cost)
    public void withdraw(View view) {
        // Disabled until onNotBind or onIsBind turns it back on, so repeated taps do not send more
        // withdraw requests.
        tv_cost.setEnabled(false);
        presenter.getWithDraw();
    }

    @OnClick(R.id.ll_confirm_money)
    public void gotoConfirm(View view) {
        ConfirmMoneyActivity.show(this);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_account_money;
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
    public void onItemClick(WraperBean data) {
        // Only orders of type 0 open the detail screen; clicks on other types do nothing.
        if (data.getOrder_type() == 0) {
            OrderDetailActivity.show(this, data);
        }
    }

    @Override
    public void onRequestDetailSuccess(AccountMoneyBean data) {
        scrollView.setCanNet(true);
        loadingLayout.showContent();
        // The amounts are updated even when the response has no row list.
        if (data != null) {
            tv_confirm_money.setText(data.getUn_affirm() + "元");
            tv_money.setText(data.getAccount() + "");
        }
        if (data == null || data.getData() == null) {
        } else {
            // After an event reload, rows already on screen are not appended a second time; the
            // flag is then cleared.
            if (isback) {
                isback = false;
            } else {
                adapter.addDataAndRefreshed(data.getData());
            }
            // The empty state is decided only from page 1; an empty later page just adds nothing.
            if (page == 1) {
                if (data.getData() != null && data.getData().size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                    isEmpty = false;
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                    isEmpty = true;
                    setEmptyData();
                }
            }
        }
    }

    @Override
    public void onRequestDetailError(String msg) {
        scrollView.setCanNet(true);
        // Example: if page 3 fails, page drops back to 2 and the next scroll asks for 3 again. If
        // page 1 fails, the error layout with its retry button is shown.
        if (page > 1) {
            page--;
        } else {
            loadingLayout.showError();
        }
    }

    @Override
    public void onNotBind() {
        tv_cost.setEnabled(true);
        ScanCodeDialog dialog = new ScanCodeDialog(this);
        dialog.build().setOutsideTouchEnabled(false).show();
    }

    @Override
    public void onIsBind() {
        tv_cost.setEnabled(true);
        // tv_money must hold a numeric string, as set from getAccount in onRequestDetailSuccess,
        // because parseDouble throws on anything else.
        WithdrawActivity.show(this, Double.parseDouble(tv_money.getText().toString().trim()));
    }

    @Override
    protected void handleEvent(Event event) {
        // An event with code 21 reloads order page 1 and sets isback so the rows are not
        // duplicated.
        if (event.getCode() == 21) {
            page = 1;
            isback = true;
            presenter.getAccountMoney(page);
        }
    }


    /**
     * Runs each time the first order page comes back empty. It requests the current recommendPage
     * and builds a new adapter for scrollRecy.
     */
    private void setEmptyData() {
        isEmpty = true;
        presenter.getRecommendCourse(recommendPage);
        layoutManager = new FulllyLinearLayoutManager(this);
        scrollRecy.setLayoutManager(layoutManager);
        scrollRecy.setNestedScrollingEnabled(false);
        emptyAdapter = new OrderEmptyAdapter(this);
        scrollRecy.setAdapter(emptyAdapter);
    }

    @Override
    public void onGetEmptyCourseSuccess(BaseGsonBean<OrderRecommendBean> orderRecommendBeanBaseGsonBean) {
        scrollView.setCanNet(true);
        // Appends the next page of courses; the outer getData unwraps the response and the inner
        // one gives its list.
        emptyAdapter.addDataAndRefreshed(orderRecommendBeanBaseGsonBean.getData().getData());


    }

    @Override
    public void onGetEmptyCourseFailed() {
        scrollView.setCanNet(true);
        // Keeps recommendPage at 1 or more, so a failure on page 1 leaves it at 1.
        if (recommendPage > 1) {
            recommendPage--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When leak checking is on, the destroyed activity is handed to the reference watcher so
        // it is reported if it stays reachable.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }
}
