/*
 * Sets up a WebView with JavaScript and a named bridge, then reacts to the page's bridge
 * callbacks. Signing up goes through WebPresenter and, on success, opens the sign-up screen. Login
 * or blessing requests set isGoLogin so that onResume reloads the page once, and share requests
 * build dialogs on the UI thread. There are two share surfaces, shareDialog and digistShareView,
 * and currentShare picks the live one for onActivityResult and onDestroy. A distribution share
 * waits for presenter.getDigstData to return the link before its sheet is shown.
 */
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
import com.ellevo.julyonline.common.view.share.JulyShareDialog;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.wbActivity.yearactivite.DigistEntity;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import java.util.List;

/**
 * Shows the web page named by the "url" extra, with the page's title in the tool bar; the page
 * talks to the app through JsNativeInteractive, and "sign up" puts the course into the cart and
 * opens the sign-up screen. The page's share buttons share through the share sheet's channels
 * (toShare opens the sheet), and a distribution share opens the distribution share sheet with the
 * user's share link.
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
     * Set when the page sends the user to log in or to a course for its blessing task; the page is
     * loaded again on return.
     */
    private boolean isGoLogin;
    /**
     * Set only when the page asks to share, so it may still be null in onActivityResult or
     * onDestroy.
     */
    private JulyShareDialog shareDialog;
    private DigistShareView digistShareView;
    /**
     * One entity is reused for every distribution share: showDigstDialog clears and refills it,
     * and getDigstDataSuccess adds the link later.
     */
    private final ShareContentEntity shareContentEntity = new ShareContentEntity();

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new WebPresenter(this, this);
        // JavaScript must be on for the bridge to work; DOM storage lets the page use Web Storage,
        // and wide viewport with overview mode fits the page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The page calls the app through a global object of this name, and the bridge reports back
        // through this activity's OnclickCallback methods.
        webView.addJavascriptInterface(new JsNativeInteractive(this, this), "AndroidWebViewBridge");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                toolbarTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded and the screen stays blank.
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
                // Back steps through the page history first and closes the screen only when there
                // is no history left.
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
        // The flag is reset before the reload, so the page reloads once per return and not on
        // every later resume.
        if (isGoLogin) {
            isGoLogin = false;
            webView.reload();
        }
    }

    /** Hands QQ's and Weibo's results to the share that is running, as the other share screens do. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Share share = currentShare();
        // Only QQ's share request codes go to Tencent, while every result is passed to Weibo's SSO
        // handler when a Weibo share is active.
        if (share instanceof QQShare && (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
        }
        if (share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private Share currentShare() {
        // A distribution share with a live Share wins over the share sheet, since both can exist
        // after the page has used each.
        if (digistShareView != null && digistShareView.getShare() != null) {
            return digistShareView.getShare();
        }
        return shareDialog == null ? null : shareDialog.getShare();
    }

    @Override
    protected void onDestroy() {
        Share share = currentShare();
        // currentShare returns null when the page never asked to share, so nothing is released in
        // that case.
        if (share != null) {
            share.releaseResource();
        }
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
        // A link that arrives with no distribution sheet set up is dropped; otherwise it goes into
        // the shared entity and the sheet, and only then is the sheet shown.
        if (digistShareView != null) {
            shareContentEntity.setShareUrl(gsonBean.getData().getUrl());
            digistShareView.setUrl(gsonBean.getData().getUrl());
            digistShareView.show();
        }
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
        isGoLogin = true;
    }

    @Override
    public void JsTuneSignUp(int courseId) {
        presenter.signUp(courseId);
    }

    @Override
    public void toShareEleven(final int type, final ElevenShareInfo shareInfo) {
        // type 1 WeChat, 2 QQ, 3 Weibo: that channel of the share sheet; 4: the sheet to pick one
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareContentEntity entity = new ShareContentEntity();
                entity.setTitle(shareInfo.getTitle());
                entity.setDescription(shareInfo.getContent());
                entity.setShareImage(shareInfo.getImgLink());
                entity.setShareUrl(shareInfo.getUrlLink());
                // Each request creates a new dialog that replaces any earlier one, so currentShare
                // sees the latest.
                shareDialog = new JulyShareDialog(WebActivity.this, R.style.ShareDialog, WebActivity.this);
                shareDialog.setShareContentEntity(entity);
                if (type == 4) {
                    shareDialog.show();
                } else {
                    // Channel types are mapped to sheet item positions: type 1 becomes 0, while 2
                    // and 3 pass through unchanged, so a QQ request selects item 2.
                    shareDialog.onShareDialogItemClick(webView, type == 1 ? 0 : type);
                }
            }
        });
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
    public void showDigstDialog(final List<DigistEntity> entities) {
        // as the year page's: the first course's distribution sheet, shown once its link is in
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Needs at least one entity: get(0) throws on an empty list, and any courses after
                // the first are not used.
                DigistEntity first = entities.get(0);
                shareContentEntity.clear();
                shareContentEntity.setTitle(first.getCourseTitle());
                shareContentEntity.setDescription("");
                shareContentEntity.setShareImage(first.getImageName());
                digistShareView = new DigistShareView(WebActivity.this, R.style.ShareDialog,
                        WebActivity.this, first.getCourseId(), first.getTipAmount());
                digistShareView.setShareContentEntity(shareContentEntity);
                // The sheet is not shown here; getDigstDataSuccess shows it once the link for this
                // course returns.
                presenter.getDigstData(first.getCourseId());
            }
        });
    }
}
