/*
 * Hosts a web login page in a WebView and exposes this activity to the page's script as the object
 * named Native. Through it the page can report a password login, start a WeChat, QQ or Weibo
 * login, or open the quick-login and forgot-password screens. Every successful path ends in
 * ThirdloginSuccess, which stores the login type and user info in MyTokenKeeper and notifies
 * LoginObservable. The field login holds the third-party login in progress: it is released before
 * being replaced and on destroy, and it also receives the WeChat code from the event bus and the
 * QQ and Weibo activity results. When a live room came in as fromLive, the user is then logged
 * into that DWLive room and sent to PcLivePlayActivity instead of the screen just closing.
 */
package com.ellevo.julyonline.mvp.wbActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.google.gson.Gson;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LivingDetailBean;
import com.ellevo.julyonline.api.retrofit.bean.LoginBean;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;
import com.ellevo.julyonline.cclive.PcLivePlayActivity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.sixin.CustomeWebViewClient2;
import com.ellevo.julyonline.mvp.wbActivity.webClient.CustomeWebChromeClient;
import com.ellevo.julyonline.thirdparty.login.Login;
import com.ellevo.julyonline.thirdparty.login.LoginFactory;
import com.ellevo.julyonline.thirdparty.login.LoginPlatform;
import com.ellevo.julyonline.thirdparty.login.OnThirdPartyLoginListener;
import com.ellevo.julyonline.thirdparty.login.QQLogin;
import com.ellevo.julyonline.thirdparty.login.WeChatLogin;
import com.ellevo.julyonline.thirdparty.login.WeiboLogin;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity2 extends BaseActivity implements View.OnClickListener, OnThirdPartyLoginListener {

    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.ib_close)
    TextView ib_close;
    @BindView(R.id.ib_register)
    TextView ib_register;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;



    /**
     * Current third-party login, replaced by each LoginBy* call after the previous one is
     * released; handleEvent and onActivityResult read its type to route callbacks to the right
     * platform.
     */
    private Login login;
    /**
     * Live room the user was trying to enter; null when the login did not start from a live room,
     * in which case ThirdloginSuccess just finishes.
     */
    private LivingDetailBean fromLive;

    /**
     * Returning true opts into the base activity's event-bus registration, which handleEvent
     * depends on for the WeChat code.
     */
    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
        // 16: WeChat authorization code arrived
        if (event.getCode() == 16) {
            // Only a WeChat login in progress can use the code: the payload is cast to String and
            // exchanged for an access token, and with any other login or none the event is
            // ignored.
            if (login != null && login instanceof WeChatLogin) {
                ((WeChatLogin) login).getAccessToken((String) event.getT());
            }
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read once at creation; the same bean is later forwarded to QuickLoginActivity and to
        // PcLivePlayActivity.
        fromLive = (LivingDetailBean) getIntent().getSerializableExtra("fromLive");
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {

        ib_close.setOnClickListener(this);
        ib_register.setOnClickListener(this);
        // The page loads once on start and again each time the loading layout's retry button is
        // pressed.
        loadWebView();
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                loadWebView();
            }
        });


    }


    /**
     * Runs on start and on every retry, so each call re-applies the settings, re-registers the
     * Native bridge and installs fresh clients before loading.
     */
    private void loadWebView() {
        // JavaScript must be on for the page to call the Native methods.
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //不显示webview缩放按钮
        wb.getSettings().setDisplayZoomControls(false);
        //隐藏原生的缩放控件
        wb.getSettings().setBuiltInZoomControls(false);
        //webview是否支持多点触屏缩放
        wb.getSettings().setSupportZoom(false);
        //设置是否允许WebView使用viewport
        wb.getSettings().setUseWideViewPort(true);
        //内容缩放至适合屏幕宽度
        wb.getSettings().setLoadWithOverviewMode(true);
        //添加js监听
        wb.addJavascriptInterface(this, "Native");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the HTTPS page load some HTTP subresources; the setting exists only from
            // Lollipop on, hence the version check.
            wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Uses a cached copy of the page whenever one exists, even a stale one, and goes to the
        // network only otherwise; QuickLoginActivity never uses the cache.
        wb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wb.setWebViewClient(new CustomeWebViewClient2(loadingLayout));
        wb.setWebChromeClient(new CustomeWebChromeClient(pb));
        // The bridge is added before this load because a JavaScript interface is only visible to
        // pages loaded after it is added.
        wb.loadUrl("https://h5.learning-app.example/#/login");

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
    public int getLayoutResourceID() {
        return R.layout.activity_login2;
    }

    /**
     * Register opens RegisterActivity2 without finishing this screen; if the user is logged in on
     * return, onResume closes it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_close) {
            finish();
        } else if (v.getId() == R.id.ib_register) {
            //跳转注册页面
            Intent intent = new Intent(LoginActivity2.this, RegisterActivity2.class);
            startActivity(intent);
        }
    }


    /**
     * Called by the page's script on the WebView's bridge thread, not the main thread. The JSON
     * must parse to a LoginBean whose data holds the access token and uid, which build an
     * authenticated client to fetch the full user info, stored as login type 0.
     */
    @JavascriptInterface
    public void loginSuccess(String jsonData) {
        Gson gson = new Gson();
        LoginBean loginBean = gson.fromJson(jsonData, LoginBean.class);
        RetrofitUtils.getInstance()
                .buildTokenRetrofit(loginBean.getData().getAccesstoken(), loginBean.getData().getUid(), 1)
                .initService(UserInfoService.class)
                .getUserInfo()
                .compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(this) {
                    @Override
                    public void onSuccess(UserInfoEntity userInfoEntity) {
                        ThirdloginSuccess(userInfoEntity, 0);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                    }
                });
    }

    /**
     * Answers the page's platform query; this activity always returns 2.
     */
    @JavascriptInterface
    public int getPlatform() {
        return 2;
    }

    @JavascriptInterface
    public void LoginByWeichat(String jsonData) {
        // If the WeChat package is missing, only a toast is shown and any current login is kept.
        boolean isWxInstalled = AppPackage.isAppInstalled(this, "com.tencent.mm");
        if (isWxInstalled) {
            // The previous login is released first so only one third-party login holds resources
            // at a time.
            if (login != null) {
                login.releaseResource();
            }
            login = LoginFactory.createLogin(this, LoginPlatform.WEIXIN);
            // This activity, which implements OnThirdPartyLoginListener, is passed in; the WeChat
            // code later arrives through handleEvent.
            login.login(this);
        } else {
            ToastUtils.showShort(R.string.toast_wx_not_installed);
        }
    }


    @JavascriptInterface
    public void LoginByQQ(String jsonData) {
        // Same pattern as LoginByWeichat but checks for the QQ package; the QQ result later
        // reaches onActivityResult.
        boolean isQQInstalled = AppPackage.isAppInstalled(this, "com.tencent.mobileqq");
        if (isQQInstalled) {
            if (login != null) {
                login.releaseResource();
            }
            login = LoginFactory.createLogin(this, LoginPlatform.QQ);
            login.login(this);
        } else {
            ToastUtils.showShort(R.string.toast_qq_not_installed);
        }

    }


    @JavascriptInterface
    public void LoginByWeiBo(String jsonData) {
        // Unlike WeChat and QQ, Weibo starts with no install check.
        if (login != null) {
            login.releaseResource();
        }
        login = LoginFactory.createLogin(this, LoginPlatform.WEIBO);
        login.login(this);
    }

    @JavascriptInterface
    public void goToQuick(String jsonData) {
        Intent intent = new Intent(LoginActivity2.this, QuickLoginActivity.class);
        // fromLive is passed on so a quick login can still lead into the live room.
        intent.putExtra("fromLive", fromLive);
        startActivity(intent);
    }

    @JavascriptInterface
    public void goToForgetPwd(String jsonData) {
        startActivity(new Intent(LoginActivity2.this,ForgetPwdActivity.class));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A QQ result is forwarded, with that login's listener, only when the request code is the
        // QQ SDK's REQUEST_LOGIN and the current login is QQ.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN && login instanceof QQLogin) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ((QQLogin) login).getLoginListener());
        }
        // While a Weibo login is current, every result, whatever its request code, goes to its SSO
        // handler.
        if (login != null && login instanceof WeiboLogin) {
            ((WeiboLogin) login).getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen when the user is already logged in, for example after a login finished
        // in another screen opened from here.
        if (MyTokenKeeper.isLogin()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        if (login != null) {
            login.releaseResource();
        }
        super.onDestroy();
    }

    @Override
    public void onThirdLoginBind(@NonNull String message) {

    }

    @Override
    public void onThirdLoginSuccess(UserInfoEntity userInfoEntity, LoginPlatform platform) {
        // Maps the platform to the stored login type: QQ 1, WEIXIN 2, WEIBO 3, and any other
        // platform keeps -1. For example, a Weibo success calls ThirdloginSuccess with 3.
        int type = -1;
        switch (platform) {
            case QQ:
                type = 1;
                break;
            case WEIXIN:
                type = 2;
                break;
            case WEIBO:
                type = 3;
                break;
        }

        ThirdloginSuccess(userInfoEntity, type);
    }

    @Override
    public void onThirdLoginFailed(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Shared end of every successful login, with type 0 for the web page and 1 to 3 for
     * third-party platforms.
     */
    private void ThirdloginSuccess(UserInfoEntity userInfoEntity, int type) {
        // Wrapped with code 0 and message "ok" so the saved JSON has the shape
        // MyTokenKeeper.getUserInfoBean reads back, which the uid lookups below rely on.
        BaseGsonBean baseGsonBean = new BaseGsonBean<UserInfoEntity>(0, "ok", userInfoEntity);
        // Type and user info are stored before observers are notified, so any screen refreshing on
        // the notification reads the new user.
        MyTokenKeeper.setLoginType(type);
        MyTokenKeeper.refreshUserInfoBean(App.getGson().toJson(baseGsonBean));
        //告诉其它activity以刷新
        LoginObservable.getInstances().notifyUserLogin();
        Log.e("USERiNFO", "-----------" + MyTokenKeeper.getUserInfoBean().getData().getUid());
        // With a live room pending, the activity stays open until the DWLive login succeeds;
        // otherwise it closes now.
        if (fromLive != null) {
            handleLive();
        } else {
            finish();
        }
    }

    /**
     * Builds the DWLive login from the room id and live user id in fromLive, with the user's uid
     * as viewer name, or an empty name when no user info is stored.
     */
    private void handleLive() {
        String pwd = "";
        if (MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null && MyTokenKeeper.getUserInfoBean().getData() != null) {
            pwd = MyTokenKeeper.getUserInfoBean().getData().getUid() + "";
        }
        LoginInfo info = new LoginInfo();
        info.setRoomId(fromLive.getRoom_id());
        info.setUserId(fromLive.getLive_user_id());
        info.setViewerName(pwd);
        // The parameters and listener must be set before startLogin runs.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // On success, posts a bus event with code 100, closes this screen and opens
                // PcLivePlayActivity with the room bean under the data extra.
                EventBus.getDefault().post(new Event<String>(100));
                Intent intent = new Intent(LoginActivity2.this, PcLivePlayActivity.class);
                intent.putExtra("data", fromLive);
                finish();
                startActivity(intent);
            }

            @Override
            public void onException(final DWLiveException e) {
                // The toast is posted to the main thread because the SDK may report the failure
                // from another thread; the exception is also sent to Bugly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CrashReport.postCatchedException(e);
                        ToastUtils.showShort("~初始化直播间信息失败~");
                    }
                });
            }
        }, info);
        DWLive.getInstance().startLogin();

    }
}
