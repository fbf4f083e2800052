/*
 * Cart screen that refreshes its list each time it comes to the foreground. initView shows the
 * content, installs the toolbar as action bar with an up arrow, and creates the presenter.
 * initListener makes the toolbar's navigation click finish the activity and makes each refresh ask
 * the presenter for the carts. Replies arrive on the main thread through the View callbacks, and
 * the activity also implements the cart adapter's item callbacks.
 */
package com.ellevo.julyonline.mvp.mycart;

import android.os.Bundle;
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
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;

import java.util.List;

public class MyCartsActivity extends BaseActivity implements MyCartContract.View, View.OnClickListener, MyCartAdapter.OnCartItemClickCallback {


    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.box_operate)
    LinearLayout box_operate;
    @BindView(R.id.ll_empty)
    LoadMoreScrollView ll_empty;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    private MyCartPresenter presenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingLayout.showContent();
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called with the toolbar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The refresh listener uses this presenter, so it must be created before the first refresh
        // fires.
        presenter = new MyCartPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume reloads the carts on first show and again whenever the user
        // returns to the screen.
        refresh.autoRefresh();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // The activity is the navigation listener, and its onClick finishes it, so the up arrow
        // closes the screen.
        toolbar.setNavigationOnClickListener(this);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.getCarts();
            }
        });
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_my_carts;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy, the activity is handed to the reference watcher so it is reported if it
        // stays reachable; this runs only when AppHelper.isLeakCanary() is true.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public void onChangeCartError(String error) {

    }

    @Override
    public void onChangeCartSuccess(MyCartEntity entity) {

    }

    @Override
    public void onDeleteCourseError(String errorMsg) {

    }

    @Override
    public void onDeleteCourseSuccess(int position, MyCartEntity entity) {

    }

    @Override
    public void onGetCartsError(String errorMsg) {

    }

    @Override
    public void onGetCartsSuccess(MyCartEntity entity) {

    }

    @Override
    public void onGetEmptyCourseFailed() {

    }

    @Override
    public void onGetEmptyCourseSuccess(BaseGsonBean<List<OrderEmptyBean>> entity) {

    }

    @Override
    public void onItemClick(View view, int adapterPosition, MyCartEntity.CourseBean item, MyCartViewHolder vh) {

    }

    @Override
    public void onItemDeleteClick(final View view, final int adapterPosition, final MyCartEntity.CourseBean item) {

    }

    /**
     * Returns false for every item.
     */
    @Override
    public boolean onItemLongClick(View view, int adapterPosition, MyCartEntity.CourseBean item, MyCartViewHolder vh) {
        return false;
    }
}
