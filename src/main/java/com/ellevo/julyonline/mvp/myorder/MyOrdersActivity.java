/*
 * Shows a paged list of orders with pull-to-refresh and load-more, backed by MyOrderPresenter.
 * When the first page comes back empty it switches to a scrolling list of recommended courses.
 * pageNum and isLoadMore hold the paging state: refresh resets to page 1 and clears the adapter,
 * load-more moves one page forward, and a failed load-more steps back. Cancelling an order keeps
 * the row position and order id in fields while a confirmation dialog is open, and the presenter's
 * delete result then removes that row.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.MyOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.common.view.dialog.NormalDialog;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单
 */
public class MyOrdersActivity extends BaseActivity implements MyOrderContract.View,LoadingLayout.OnRetryButtonClickListener, View.OnClickListener, OrdersAdapter.OnOrderItemClickCallBack, NormalDialog.DialogClickCallback {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.toolBar)
    Toolbar toolbar;

    /**空状态下展示推荐列表*/
    @BindView(R.id.scrollView)
    LoadMoreScrollView scrollView;
    @BindView(R.id.scrollRecy)
    ScrollRecycleView scrollRecy;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Created along with the activity, so onResume and the refresh callbacks can clear it before
     * any data arrives.
     */
    OrdersAdapter adapter = new OrdersAdapter();
    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;
    private MyOrderPresenter presenter;
    /**
     * The page of orders last requested, counting from 1. Every request asks for 10 orders.
     */
    int pageNum = 1;
    /**
     * The page of recommended courses last requested while the empty layout is shown.
     */
    int recommendPage = 1;
    /**
     * The id and adapter position of the order waiting for cancel confirmation. Both are read back
     * in onNormalSure and onDeleteOrderSuccess.
     */
    private String cancelOrderId;
    private int position;
    private FulllyLinearLayoutManager layoutManager;
    EmptyAdapter emptyAdapter;
    /**
     * Set once the first page comes back with no orders. After that, onResume no longer reloads
     * the order list.
     */
    boolean isEmpty;
    /**
     * True when the last request was a load-more. It decides which refresh indicator to stop, and
     * whether a failure rolls pageNum back.
     */
    boolean isLoadMore;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_my_orders;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, so the first load happens here. Running indicators are
        // stopped and the list is emptied before autoRefresh starts the pull-to-refresh, which
        // goes through onRefresh and reloads page 1.
        if (!isEmpty){
            refreshLayout.finishRefresh();
            refreshLayout.finishRefreshLoadMore();
            adapter.clear();
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new MyOrderPresenter(this, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.setListener(this);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(this);
        loadingLayout.setOnRetryButtonClickListener(this);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isLoadMore = false;
                pageNum = 1;
                adapter.clear();
                presenter.getMyOrders(pageNum, 10);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isLoadMore = true;
                // The page is raised before the request. onRequestOrdersError lowers it again if
                // the request fails.
                pageNum++;
                presenter.getMyOrders(pageNum, 10);
            }
        });
    }


    /**
     * 订单列表请求成功
     */
    @Override
    public void onRequestOrdersSuccess(MyOrderEntity entity) {
        loadingLayout.showContent();
        // Only a response to page 1 that is not a load-more decides emptiness. Zero orders there
        // switches to recommendations and sets isEmpty. Orders are appended in every case, so a
        // refresh depends on onRefresh having cleared the adapter first.
        if (isLoadMore){
            refreshLayout.finishRefreshLoadMore();
        }else{
            if (pageNum == 1) {
                if (entity.getOrders().size() <= 0) {
                    isEmpty = true;
                    showEmpty();
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }
            refreshLayout.finishRefresh();
        }
        adapter.addDataAndRefreshed(entity.getOrders());
    }

    @Override
    public void onRequestOrdersError(String msg) {
        // The error page is shown only for page 1. A failed load-more moves pageNum back, for
        // example from 3 to 2, so the next load-more asks for page 3 again.
        if (pageNum == 1) {
            loadingLayout.showError();
        }
        if (isLoadMore){
            pageNum--;
            refreshLayout.finishRefreshLoadMore();
        }else {
            refreshLayout.finishRefresh();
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
    public void onRetryButtonClick(View v) {
        // Resets paging and starts the same pull-to-refresh path that onResume uses.
        pageNum = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(View view, int position, MyOrderEntity.OrdersBean data, MyOrderViewHolder holder) {

    }

    @Override
    public boolean onItemLongClick(View view, int position, MyOrderEntity.OrdersBean data, MyOrderViewHolder holder) {
        return false;
    }

    /**
     * 点击去支付和邀请好友按钮
     *
     */
    @Override
    public void onPayClick(View v, int position, MyOrderEntity.OrdersBean data) {
        // An order whose pay time truncates to 0 and whose member_num is 0 opens sign-up with the
        // order and its courses. A group order with fewer joined members than member_num opens the
        // detail screen of its first course. Any other order does nothing.
        if (data != null) {
            if ((int)data.getPay_time() == 0 && data.getMember_num() == 0) {
                Intent signUpIntent = new Intent(this, CoursesSignUpActivity.class);
                signUpIntent.putExtra("isOrders", 1);
                signUpIntent.putExtra("order_bean", data);
                signUpIntent.putParcelableArrayListExtra("course_bean", (ArrayList<? extends Parcelable>) data.getCourse());
                startActivity(signUpIntent);
            }else if (data.getPdd_info() != null && data.getPdd_info().size() != data.getMember_num() && data.getMember_num() != 0) {
                Intent intent = new Intent(this, CourseDetailV33Activity.class);
                intent.putExtra("course_id", data.getCourse().get(0).getCourse_id());
                startActivity(intent);
            }
        }
    }

    @Override
    public void cancelOrder(int position, MyOrderEntity.OrdersBean data) {
        // Saved for the two steps that follow: onNormalSure sends the id, and onDeleteOrderSuccess
        // removes the row at this position.
        this.position = position;
        if (data != null) {
            cancelOrderId = data.getOid();
        }
        NormalDialog dialog = new NormalDialog(this, R.style.ScaleDialog);
        dialog.setDialogClickCallback(this);
        dialog.showDialog(36);
    }

    /**
     * 请求没有数据的布局
     */
    private void showEmpty() {
        // Requests the first page of recommendations and sets up the empty layout with a new
        // adapter. The bottom listener blocks further loads with setCanNet(false) until a success
        // or failure callback sets it back to true, so each scroll to the bottom loads one page.
        presenter.getRecommendCourse(recommendPage);
        scrollView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        layoutManager = new FulllyLinearLayoutManager(this);
        scrollRecy.setLayoutManager(layoutManager);
        scrollRecy.setNestedScrollingEnabled(false);
        emptyAdapter = new EmptyAdapter(this);
        scrollRecy.setAdapter(emptyAdapter);
        scrollView.setOnScrollToBottomLintener(new LoadMoreScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollBottom() {
                scrollView.setCanNet(false);
                recommendPage++;
                presenter.getRecommendCourse(recommendPage);
            }
        });
    }


    @Override
    public void onGetEmptyCourseSuccess(BaseGsonBean<List<OrderEmptyBean>> bean) {
        // The next page is allowed again first, even when the response carries no data and nothing
        // is added.
        scrollView.setCanNet(true);
        if (bean.getData() == null){
            return;
        }
        emptyAdapter.addDataAndRefreshed(bean.getData());
    }

    @Override
    public void onGetEmptyCourseFailed() {
        scrollView.setCanNet(true);
        // Rolls back the page that failed, without going below 1, so the next scroll to the bottom
        // asks for the same page again.
        if (recommendPage > 1) {
            recommendPage--;
        }
    }

    @Override
    public void onDeleteOrderSuccess(BaseGsonBean bean) {
        // An errno of 200 counts as success. The row at the saved position is removed. If that
        // empties the list, page 1 is requested again as a fresh load, which leads to the empty
        // layout when no orders remain.
        if (bean.getErrno() == 200) {
            ToastUtils.showShort("取消成功");
            if (adapter != null) {
                adapter.deleteOrder(position);
                if (adapter.getItemCount()==0){
                    isLoadMore = false;
                    pageNum = 1;
                    presenter.getMyOrders(1,10);
                }
            }
        } else {
            ToastUtils.showShort(bean.getMsg());
        }
    }

    /**
     * 取消订单
     */
    @Override
    public void onNormalSure() {
        // Uses the order id saved by the latest cancelOrder call.
        presenter.cancelOrder(cancelOrderId);
    }

    @Override
    public void onDeleteOrderError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The destroyed activity is watched for leaks only when AppHelper enables it.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }
}
