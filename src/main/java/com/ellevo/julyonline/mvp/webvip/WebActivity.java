package com.ellevo.julyonline.mvp.webvip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.wbActivity.yearactivite.DigistEntity;

import java.util.List;

/**
 * Shows the web page named by the "url" extra, with the page's title in the tool bar; the page
 * talks to the app through JsNativeInteractive, and "sign up" puts the course into the cart and
 * opens the sign-up screen.
 */
public class WebActivity extends BaseActivity implements WebContract.View, JsNativeInteractive.OnclickCallback {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.webView_back)
    ImageView webViewBack;
    @BindView(R.id.webView_close)
    ImageView webViewClose;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private WebPresenter presenter;
    /**
     * Set when the page sends the user to log in; the page is loaded again on return.
     */
    private boolean isGoLogin;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new WebPresenter(this, this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new JsNativeInteractive(this, this), "AndroidWebViewBridge");
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                toolbarTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.webView_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.webView_close:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isGoLogin) {
            isGoLogin = false;
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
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
    public void getDigstDataSuccess(BaseGsonBean<DigstUrlBean> gsonBean) {
    }

    @Override
    public void requestFail(String tip) {
        ToastUtils.showShort(tip);
    }

    @Override
    public void signUpSuccess(MyCartEntity coursePay) {
        startActivity(new Intent(this, CoursesSignUpActivity.class));
    }

    @Override
    public void toCourseGetBless(int courseId) {
    }

    @Override
    public void JsTuneSignUp(int courseId) {
        presenter.signUp(courseId);
    }

    @Override
    public void toShareEleven(int type, ElevenShareInfo shareInfo) {
    }

    @Override
    public void toLogin() {
        isGoLogin = true;
    }

    @Override
    public void toSelectCourse() {
        finish();
    }

    @Override
    public void toLessonUnLogin(int courseId) {
        webView.reload();
    }

    @Override
    public void showDigstDialog(List<DigistEntity> entities) {
    }
}
