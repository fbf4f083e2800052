/*
 * Lists the user's orders in a paged list that refreshes on open. onRefresh clears the adapter and
 * asks the presenter for page 1, and onLoadMore asks for the next page. Replies come back through
 * onRequestOrdersSuccess, which appends, or onRequestOrdersError, which steps the page back. A pay
 * click opens sign-up only when pay_time and member_num are both 0. A cancel click stores the row
 * and asks the presenter to cancel, and the row is removed when the reply's errno is 200.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.MyOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain order list (pull to refresh, load more): pay an unpaid order or cancel it.
 */
public class MyOrderActivity extends BaseActivity implements MyOrderContract.View, BaseRecyclerView.OnRefreshOrLoadListener, OrdersAdapter.OnOrderItemClickCallBack {
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    BaseRecyclerView recyclerView;

    private MyOrderPresenter presenter;
    /**
     * Created with the field so it exists before initView gives it to the list.
     */
    private OrdersAdapter adapter = new OrdersAdapter();
    /**
     * Page of the last request, starting at 1; every request asks for 10 orders.
     */
    private int pageNum = 1;
    /**
     * Row of the order being cancelled, kept until the cancel reply arrives and deleteOrder uses
     * it.
     */
    private int position;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new MyOrderPresenter(this, this);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnRefreshOrLoadListener(this);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setAdapter(adapter);
        recyclerView.startRefresh();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Cleared before the request, so once the reply arrives the list holds only page 1.
        adapter.clear();
        presenter.getMyOrders(pageNum, 10);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment, so after page 1 this asks for page 2.
        presenter.getMyOrders(++pageNum, 10);
    }

    @Override
    public void onRequestOrdersSuccess(MyOrderEntity data) {
        adapter.addDataAndRefreshed(data.getOrders());
        recyclerView.endRefresh();
        recyclerView.switchUI();
    }

    @Override
    public void onRequestOrdersError(String desc) {
        // A failed load more takes back its increment, e.g. 3 falls back to 2, so the same page is
        // asked for again; page 1 stays 1.
        if (pageNum > 1) {
            pageNum--;
        }
        recyclerView.endRefresh();
        recyclerView.switchUI();
    }

    @Override
    public void onDeleteOrderSuccess(BaseGsonBean data) {
        // errno 200 means the cancel went through; any other code shows the server message and
        // keeps the row.
        if (data.getErrno() == 200) {
            adapter.deleteOrder(position);
        } else {
            ToastUtils.showShort(data.getMsg());
        }
    }

    @Override
    public void onDeleteOrderError(String desc) {
        ToastUtils.showShort(desc);
    }

    @Override
    public void onGetEmptyCourseSuccess(BaseGsonBean<List<OrderEmptyBean>> data) {
    }

    @Override
    public void onGetEmptyCourseFailed() {
    }

    @Override
    public void onItemClick(View view, int position, MyOrderEntity.OrdersBean data, MyOrderViewHolder holder) {
    }

    @Override
    public boolean onItemLongClick(View view, int position, MyOrderEntity.OrdersBean data, MyOrderViewHolder holder) {
        return false;
    }

    @Override
    public void onPayClick(View v, int position, MyOrderEntity.OrdersBean data) {
        // Only an order with pay_time 0 and member_num 0 goes to sign-up; pay_time is cast to int
        // before the comparison.
        if ((int) data.getPay_time() == 0 && data.getMember_num() == 0) {
            Intent intent = new Intent(this, CoursesSignUpActivity.class);
            intent.putExtra("isOrders", 1);
            intent.putExtra("order_bean", data);
            // Sent as a Parcelable array list under course_bean, next to the order under
            // order_bean and the isOrders flag.
            intent.putParcelableArrayListExtra("course_bean", (ArrayList<? extends Parcelable>) data.getCourse());
            startActivity(intent);
        }
    }

    @Override
    public void cancelOrder(int position, MyOrderEntity.OrdersBean data) {
        this.position = position;
        presenter.cancelOrder(data.getOid());
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }
}
