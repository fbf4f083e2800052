/*
 * Shows one distribution order's details. show() puts a WraperBean into the intent, and initView
 * fills the text views from that bean at once while asking OrderDetailPresenter for fuller details
 * keyed by its dist_id. On success the same views are overwritten with the server's values and the
 * loading layout shows its content. On error it shows the error state, and its retry button
 * repeats the request with the stored dist_id.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.WraperBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.fenxiao.contract.OrderDetailBean;
import com.ellevo.julyonline.mvp.fenxiao.contract.OrderDetailContract;
import com.ellevo.julyonline.mvp.fenxiao.contract.OrderDetailPresenter;

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View,LoadingLayout.OnRetryButtonClickListener {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_courseName)
    TextView tv_courseName;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_orderNum)
    TextView tv_orderNum;
    @BindView(R.id.tv_orderGrade)
    TextView tv_orderGrade;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;


    private WraperBean dataBean;
    private OrderDetailPresenter presenter;
    /**
     * Taken from the intent bean so a retry can resend the same detail request.
     */
    private String dist_id;

    /**
     * initView reads the bean back under the same "data" key and uses it at once, so this extra is
     * required.
     */
    public static void show(Context context, WraperBean dataBean){
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("data",dataBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_order_detail;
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
    protected void initView(Bundle savedInstanceState) {
        dataBean = (WraperBean) getIntent().getExtras().get("data");
        dist_id = dataBean.getDist_id();

        presenter=new OrderDetailPresenter(this,this);
        // The cached bean is shown below as a first view, and onRequestDetailSuccess later
        // replaces every field with server data.
        presenter.getDetail(dist_id);

        tv_courseName.setText(dataBean.getCourse_name());
        // Until server data arrives, the nickname shown is the signed-in user's name from
        // MyTokenKeeper. The server response supplies the buyer's name instead.
        tv_nickName.setText(MyTokenKeeper.getUserInfoBean().getData().getUser_name());
        tv_time.setText(dataBean.getAudit_time());
        tv_orderGrade.setText(String.valueOf(dataBean.getLevel()));
        tv_orderNum.setText(dataBean.getOrder_id());
        tv_money.setText(String.valueOf(dataBean.getTip_amount()));
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(this);
    }

    @OnClick(R.id.ib_back)
    public void back(View view){
        finish();
    }

    @Override
    public void onRequestDetailSuccess(OrderDetailBean orderDetailBean) {
        loadingLayout.showContent();
        tv_courseName.setText(orderDetailBean.getCourse_name());
        tv_nickName.setText(orderDetailBean.getBuy_user_name());
        tv_time.setText(orderDetailBean.getAudit_time());
        tv_orderGrade.setText(String.valueOf(orderDetailBean.getLevel()));
        tv_orderNum.setText(orderDetailBean.getOrder_id());
        tv_money.setText(String.valueOf(orderDetailBean.getTip_amount()));
    }

    @Override
    public void onRequestDetailError(String msg) {
        loadingLayout.showError();
    }

    @Override
    public void onRetryButtonClick(View v) {
        presenter.getDetail(dist_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            // When AppHelper.isLeakCanary() holds, the destroyed activity is passed to the watcher
            // from App.getRefWather so that a lingering reference to it can be reported.
            App.getRefWather(this).watch(this);
        }
    }
}
