/*
 * Shows the phone quick-login web page and exposes this activity to its script as Native, like
 * LoginActivity2 but with a single login path. When the page reports success, the token and uid
 * fetch the user info, which ThirdloginSuccess stores in MyTokenKeeper as type 0 before notifying
 * LoginObservable and binding the push token. If the screen was opened with a fromLive room, the
 * user is then logged into that DWLive room and sent to PcLivePlayActivity; otherwise the activity
 * just closes.
 */
package com.ellevo.julyonline.mvp.wbActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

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
import com.ellevo.julyonline.AppHelper;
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
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.queslookforlist.SharedPreferencesHelper;
import com.ellevo.julyonline.mvp.sixin.CustomeWebViewClient2;
import com.ellevo.julyonline.mvp.wbActivity.webClient.CustomeWebChromeClient;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

public class QuickLoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_close)
    ImageButton ib_close;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Live room forwarded by LoginActivity2 through the fromLive extra; null when there is none.
     */
    private LivingDetailBean fromLive;

    @Override
    protected void initView(Bundle savedInstanceState) {
        fromLive = (LivingDetailBean) getIntent().getSerializableExtra("fromLive");
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {

        ib_close.setOnClickListener(this);
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                loadWebView();
            }
        });
        // Loaded once on start and again on each retry.
        loadWebView();
    }

    /**
     * Re-runs on retry, so the settings, the Native bridge and both clients are applied again
     * before each load.
     */
    private void loadWebView() {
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

        wb.setWebViewClient(new CustomeWebViewClient2(loadingLayout));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wb.setWebChromeClient(new CustomeWebChromeClient(pb));
        // Never reads from the cache, so the page is always fetched from the network.
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The Native bridge above is registered before this load so the page can see it.
        wb.loadUrl("https://h5.learning-app.example/#/login-phone");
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
        return R.layout.activity_quick_login;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_close) {
            finish();
        }
    }


    /**
     * Called by the page's script on the WebView's bridge thread. The JSON must parse to a
     * LoginBean holding the access token and uid, which build an authenticated client to fetch the
     * user info.
     */
    @JavascriptInterface
    public void loginByQuickSuccess(String jsonData) {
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
                        // A failed fetch only writes the message and cause to the log; no toast is
                        // shown.
                        Log.e("jjj", throwable.getLocalizedMessage().toString());
                        Log.e("xxx",throwable.getCause()+"----");
                    }
                });

    }

    /**
     * Differs from LoginActivity2's version by showing a success toast and binding the push token.
     */
    private void ThirdloginSuccess(UserInfoEntity userInfoEntity, int type) {
        // Same wrapping with code 0 and "ok", so the stored JSON has the shape getUserInfoBean
        // reads.
        BaseGsonBean baseGsonBean = new BaseGsonBean<UserInfoEntity>(0, "ok", userInfoEntity);
        MyTokenKeeper.setLoginType(type);
        MyTokenKeeper.refreshUserInfoBean(App.getGson().toJson(baseGsonBean));
        ToastUtils.showShort(R.string.toast_login_success);
        //告诉其它activity以刷新
        LoginObservable.getInstances().notifyUserLogin();

            // Device type is 2 when the manufacturer equals "oppo" in any letter case, and 1 for
            // every other manufacturer.
            int deviceType = Build.MANUFACTURER.equalsIgnoreCase("oppo") ? 2 : 1;
            AppHelper appHelper = new AppHelper(this);
            // The push token saved in SharedPreferencesHelper is sent with that device type.
            appHelper.bindPushToken(SharedPreferencesHelper.getInstance().getPushToken(), deviceType);


        if (fromLive != null) {
            handleLive();
        } else {
            finish();
        }
    }

    private void handleLive() {
        if (fromLive == null) {
            finish();
        }
        // Fixed fallback viewer name used when no user info is stored; otherwise the uid becomes
        // the name.
        String viewerName = "无名氏";
        if (MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null && MyTokenKeeper.getUserInfoBean().getData() != null) {
            viewerName = MyTokenKeeper.getUserInfoBean().getData().getUid() + "";
        }
        LoginInfo info = new LoginInfo();
        info.setRoomId(fromLive.getRoom_id());
        info.setUserId(fromLive.getLive_user_id());
        info.setViewerName(viewerName);
        info.setViewerToken("");
        // Listener and parameters are set before startLogin begins the room login.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // On success, posts a bus event with code 100, closes this screen and opens
                // PcLivePlayActivity with the room bean under the data extra.
                EventBus.getDefault().post(new Event<String>(100));
                Intent intent = new Intent(QuickLoginActivity.this, PcLivePlayActivity.class);
                intent.putExtra("data", fromLive);
                finish();
                startActivity(intent);
            }
            @Override
            public void onException(final DWLiveException e) {
                // Posted to the main thread so the toast shows even when the SDK fails on another
                // thread; the exception also goes to Bugly.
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
    /**
     * Answers the page's platform query with the constant 2, as LoginActivity2 does.
     */
    @JavascriptInterface
    public int getPlatform() {
        return 2;
    }
}
