/*
 * Hosts a registration web page in a WebView and connects it to native login. The page talks to
 * this activity through the "Native" JavaScript object. When the page calls registerSuccess with
 * its login JSON, the token and uid are used to fetch the user profile. That profile is then
 * stored, announced to listeners, and followed by a switch to ConfirmActivity. loadWebView holds
 * the whole WebView setup and is rerun by the loading layout's retry button, and onDestroy
 * detaches and destroys the WebView.
 */
package com.ellevo.julyonline.mvp.wbActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LoginBean;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.sixin.CustomeWebViewClient2;
import com.ellevo.julyonline.mvp.wbActivity.webClient.CustomeWebChromeClient;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity2 extends BaseActivity implements View.OnClickListener,View.OnLongClickListener{
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.ib_close)
    ImageButton ib_close;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @Override
    public String getPVKey() {
        return null;
    }
    @Override
    public String getEventID() {
        return null;
    }
    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_register2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * The close and retry listeners are attached before the first load starts. Retry calls
     * loadWebView again rather than wb.reload(), so every setting and both clients are reapplied
     * on each attempt.
     */
    @Override
    protected void initListener(Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                loadWebView();
            }
        });
        ib_close.setOnClickListener(this);
        loadWebView();
    }
    /**
     * All settings, the bridge and both clients are set before loadUrl so they apply to this load.
     * CustomeWebViewClient2 receives the loading layout and CustomeWebChromeClient receives the
     * progress bar.
     */
    private void loadWebView(){
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放按钮
        wb.getSettings().setDisplayZoomControls(false);
        // 用于可以使用内置变焦机制缩放
        wb.getSettings().setBuiltInZoomControls(false);
        // 禁止缩放
        wb.getSettings().setSupportZoom(false);
        // 使用宽视口
        wb.getSettings().setUseWideViewPort(true);
        // 自动缩放适应屏幕
        wb.getSettings().setLoadWithOverviewMode(true);
        //js代码JS调用java方法
        wb.addJavascriptInterface(this, "Native");
        //不使用缓存
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb.setWebViewClient(new CustomeWebViewClient2(loadingLayout));
        // setMixedContentMode only exists from API 21, so older devices skip this call and keep
        // their default behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
                wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wb.setWebChromeClient(new CustomeWebChromeClient(pb));
        wb.loadUrl("https://app-h5.example/#/reg");
        wb.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the close button is registered with this listener, and it simply finishes the
        // activity without setting any result.
        switch (view.getId() ){
            case R.id.ib_close:
                finish();
                break;

        }
    }
    /**
     * Returning true consumes every long press on the WebView, so its own long-press handling,
     * such as text selection, never starts.
     */
    @Override
    public boolean onLongClick(View v) {
       return true;
    }


    /**
     * Called from the page on the bridge thread. It returns a fixed 2 and touches no state.
     */
    @JavascriptInterface
    public int getPlatform(){
        return 2;
    }

    /**
     * WebView 相关函数
     */
    @JavascriptInterface
    public void registerSuccess( String data){
        // data must be JSON matching LoginBean with a non-null data part. The access token and uid
        // taken from it authorise the profile request below.
        LoginBean loginBean = new Gson().fromJson(data, LoginBean.class);
        String mToken =loginBean.getData().getAccesstoken();
        int mToken_uid =loginBean.getData().getUid();
        int  loginType = 1;
        // A Retrofit instance carrying the token is built for each call with loginType 1. The
        // profile request runs under RetrofitUtils' Gson scheduling, and the observer is tied to
        // this activity.
        RetrofitUtils.getInstance().buildTokenRetrofit(mToken,mToken_uid, loginType )
                .initService(UserInfoService.class)
                .getUserInfo()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(this) {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        // On profile success the hand-off uses login type 0, and that is the value
                        // MyTokenKeeper records.
                        ThirdloginSuccess(entity, 0);
                    }
                    @Override
                    public void onFailed(HttpThrowable throwable) {
                    }
                });
    }
    /**
     * The argument is ignored; any call from the page just opens the agreement screen.
     */
    @JavascriptInterface
    public void userAgreement(String data){
        UserAgreementActivity.show(this);
    }

    /**
     * Wraps the profile as a response with code 0 and message "ok" so the keeper stores it as one
     * JSON string. The save happens before the login notification and event 22 are sent, so their
     * receivers run after the write. Only after that is ConfirmActivity started and this screen
     * finished.
     */
    private void ThirdloginSuccess(UserInfoEntity userInfoEntity, int loginType) {
        BaseGsonBean baseGsonBean = new BaseGsonBean<UserInfoEntity>(0,"ok",userInfoEntity);
        MyTokenKeeper.setLoginType(loginType);
        MyTokenKeeper.refreshUserInfoBean(App.getGson().toJson(baseGsonBean));
        //发通知 切换用户
        LoginObservable.getInstances().notifyUserLogin();
        EventBus.getDefault().post(new Event<Integer>(22));
        Intent intent = new Intent(this, ConfirmActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The WebView is taken out of its parent before stopLoading and destroy, and JavaScript is
     * switched off first. The field is then nulled so later code sees null rather than a destroyed
     * view, and super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        if(null != wb){
            ViewGroup parent =(ViewGroup) wb.getParent();
            if(null != parent){
                parent.removeView(wb);
            }
            wb.stopLoading();
            wb.getSettings().setJavaScriptEnabled(false);
            wb.clearHistory();
            wb.clearView();
            wb.removeAllViews();
            wb.destroy();
            wb = null;
        }
        super.onDestroy();
    }
}
