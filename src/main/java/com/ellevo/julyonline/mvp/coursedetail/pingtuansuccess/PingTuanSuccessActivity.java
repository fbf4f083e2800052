/*
 * Screen shown after a group-buy order: it asks PingTuanSuccessPresenter for data using the order
 * id from the launch intent, then shows either the finished-group panel or the invite-friends
 * countdown panel, with a course list below. A failed load shows the LoadingLayout error state,
 * whose retry button repeats the same request. A choice in the invite panel's share dialog arrives
 * in onShareDialogItemClick, which stores the Share; onActivityResult and onNewIntent later hand
 * the share result to the QQ or Weibo SDK through it. onDestroy stops the invite countdown.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

public class PingTuanSuccessActivity extends BaseActivity implements PingTuanSuccessContact.View, LoadingLayout.OnRetryButtonClickListener, DigistShareView.OnItemClickCallback, WbShareCallback {
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.inviteView)
    InviteFriendView inviteView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.inviteSuccessView)
    PingTuanSuccessView inviteSuccessView;
    /**
     * Read from the "orderId" extra and reused unchanged for every retry.
     */
    private String orderId;
    private PingTuanSuccessPresenter presenter;

    /**
     * Set only from the invite panel's share dialog; read later to route share results back to the
     * right SDK.
     */
    private Share share;

    @Override
    protected void initView(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        presenter = new PingTuanSuccessPresenter(this, this);
        presenter.getData(orderId);

    }


    @OnClick(R.id.ib_back)
    public void onClick(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }


    @Override
    protected void initListener(Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(this);
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_ping_tuan_success;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public void onRequestDataSuccess(PingTuanSuccessBean data) {
        loadingLayout.showContent();
        // Only the panel made visible gets setData, so the hidden panel's views are never filled.
        if (data.getIs_success() == 1) {//成团页面显示
            inviteSuccessView.setVisibility(View.VISIBLE);
            inviteSuccessView.setData(data);
            inviteView.setVisibility(View.GONE);
        } else {//邀请好友参团页面
            inviteView.setVisibility(View.VISIBLE);

            inviteSuccessView.setVisibility(View.GONE);
            inviteView.setData(data);
        }

        // Layout manager and adapter are rebuilt on every successful load, including retries.
        recyclerView.setLayoutManager(new FulllyLinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        CourseAdapter1 adapter = new CourseAdapter1(data.getCourse_list(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onError(String error) {
        loadingLayout.showError();
    }

    @Override
    public void onRetryButtonClick(View view) {
        presenter.getData(orderId);
    }

    @Override
    public void onShareDialogItemClick(View view, int position) {//邀请好友参团的分享接口回调
        // Outside the invite panel the stored Share keeps its previous value, null if never set.
        if (inviteView.getVisibility() == View.VISIBLE) {//表示邀请好友参团页面显示的分享
            share = inviteView.getShare();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only QQ and QZone request codes go to Tencent with the QQShare listener; other codes are
        // ignored for QQ.
        if (share != null && share instanceof QQShare) {
            if (requestCode == Constants.REQUEST_QQ_SHARE ||
                    requestCode == Constants.REQUEST_QZONE_SHARE) {
                Tencent.onActivityResultData(requestCode, resultCode, data,
                        ((QQShare) share).getOnShareListener());
            }
        }
        // For a Weibo share every activity result goes to the SSO handler, whatever the request
        // code.
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode,data);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo share responses arrive as a new intent; doResultIntent reports them back through
        // this activity's WbShareCallback methods.
        if (share != null && share instanceof WeiboShare) {
            Log.e("weibo", "new Intent");
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        // Success posts an Event with code 8 and no payload; cancel and failure below do nothing.
        EventBus.getDefault().post(new Event<>(8, null));
    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown so no queued tick updates the button after the screen is gone.
        if(inviteView!=null){
            inviteView.dispose();
        }
        if(AppHelper.isLeakCanary() ){
            App.getRefWather(this).watch(this);
        }
    }
}
