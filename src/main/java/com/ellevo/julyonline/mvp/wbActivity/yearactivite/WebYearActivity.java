/*
 * Hosts an H5 event page in a WebView, loading the entry URL from the intent with "?isFrom=2"
 * appended on every resume. After each page finishes, it calls the page's loginInfo function. It
 * passes the user's uid, token, name and avatar only when the user is logged in and the page has
 * the same scheme, host and port as the entry URL; otherwise it passes an empty array. Page
 * scripts call back through the AndroidWebViewBridge object to open course, cart, login or account
 * screens, to start a purchase (add to cart, select in cart, open sign-up), or to open a share
 * dialog once a share URL has been fetched. Results from the QQ and Weibo share SDKs reach the
 * current Share through onActivityResult and onNewIntent. onDestroy clears WebView cache, storage
 * and cookies before destroying the view.
 */
package com.ellevo.julyonline.mvp.wbActivity.yearactivite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CartService;
import com.ellevo.julyonline.api.retrofit.service.CourseDetailService;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.bean.gson.UserInfoBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.fenxiao.activity.AccountMoneyActivity;
import com.ellevo.julyonline.mvp.mycart.MyCartActivity;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   :  软件年会活动h5聚合界面
 */

public class WebYearActivity extends BaseActivity implements DigistShareView.OnItemClickCallback, WbShareCallback {

    /**
     * The binding class writes these four view fields directly, so they must not be made private.
     */
    @BindView(R.id.test_web)
    WebView testWeb;
    @BindView(R.id.iv_year_back)
    ImageView ivYearBack;
    @BindView(R.id.tv_year_title)
    TextView tvYearTitle;
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Entry URL taken from the intent. It is both the page that gets loaded and the reference
     * origin for isSameOrigin; it is null if the extra is absent.
     */
    private String jump_url;//跳转的url
    /**
     * A new dialog is built for each share request from the page. getDigstUrl dereferences it, so
     * showDigData must assign it first.
     */
    private DigistShareView digistShareView;
    /**
     * The share channel picked in the dialog. onActivityResult and onNewIntent forward SDK results
     * to it, and onDestroy releases it.
     */
    private Share share;
    /**
     * A single instance reused for every share request; showDigData clears it and refills it each
     * time.
     */
    private ShareContentEntity shareContentEntity = new ShareContentEntity();

    /**
     * Both the event id and the page-view key resolve to the simple class name, "WebYearActivity".
     */
    @Override
    public String getEventID() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getPVKey() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_test_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only read here; the actual load happens in onResume, so the page is fetched after the
        // view is fully set up.
        jump_url = getIntent().getStringExtra("jump_url");
        testWeb.getSettings().setJavaScriptEnabled(true);  //激活WebView为b/s模式 支持js
        testWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        testWeb.getSettings().setDisplayZoomControls(false);//隐藏缩放按钮
        testWeb.getSettings().setBuiltInZoomControls(false);//关闭内置缩放
        testWeb.getSettings().setSupportZoom(false);//不支持缩放
        testWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        testWeb.getSettings().setUseWideViewPort(true);   //将图片调整到适合webview的大小
        testWeb.getSettings().setAppCacheEnabled(false);
        testWeb.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Exposes a JstoAndroid instance to page scripts under the name AndroidWebViewBridge. The
        // callback forwards the list parsed in toDistShare to showDigData.
        testWeb.addJavascriptInterface(new JstoAndroid(new showDigstView() {
            @Override
            public void showDialog(List<DigistEntity> data) {
                showDigData(data);
            }
        }), "AndroidWebViewBridge");
        // setMixedContentMode exists only from API 21. Compatibility mode lets an https page load
        // some http subresources instead of blocking them all.
        if (Build.VERSION.SDK_INT >= 21) {
            testWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        testWeb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // pb is checked because the binding's unbind sets it to null, and the client
                // outlives no reference check of its own.
                if (pb!=null) {
                    pb.setProgress(newProgress);
                    if (newProgress == 100) {
                        pb.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login, course detail or the cart reloads the
        // page and resends current login state. For an entry URL U, the request is U?isFrom=2.
        testWeb.loadUrl(jump_url+"?isFrom=2");
        // The client is replaced on each resume. It is set in the same UI-thread pass as loadUrl,
        // so it is in place before any page callback for this load runs.
        testWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The page's document title becomes the header text; the view may already be
                // unbound.
                if (tvYearTitle!=null){
                    tvYearTitle.setText(view.getTitle());
                }
                // Credentials go only to pages on the entry URL's origin. After a redirect to
                // another host, that page receives the empty-array call instead.
                if (MyTokenKeeper.isLogin() && isSameOrigin(url)) {
                    UserInfoBean.DataBean dataBean = MyTokenKeeper.getUserInfoBean().getData();
                    // Builds a javascript: URL that calls loginInfo with a one-element array of
                    // objects. Each value passes through escapeJs so a quote inside a name cannot
                    // end the string literal: for example, O'Neil becomes 'O\'Neil'.
                    final String webUrl = "javascript:loginInfo([{'uid':'" + escapeJs(dataBean.getUid()) + "','token':'" + escapeJs(dataBean.getAccess_token()) + "','uname':'" + escapeJs(dataBean.getUser_name()) + "','avatar_file':'" + escapeJs(dataBean.getAvatar_file()) + "'}])";
                    // onPageFinished already runs on the UI thread, where runOnUiThread executes
                    // the action immediately.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            testWeb.loadUrl(webUrl);
                        }
                    });
                } else {
                    // The page always gets a loginInfo call, so its script can treat an empty
                    // array as "not logged in".
                    testWeb.loadUrl("javascript:loginInfo([])");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load; there is no path that calls proceed.
                handler.cancel();//证书校验失败时不继续加载
            }
        });

    }

    // 仅向与入口页同源的页面传递登录信息
    private boolean isSameOrigin(String url) {
        // A missing page URL or entry URL counts as a different origin, so no credentials are
        // sent.
        if (url == null || jump_url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri start = Uri.parse(jump_url);
        // Host comparison ignores case, scheme comparison is exact, and ports compare as Uri
        // returns them, with -1 when no port is written. So an entry URL without a port and a page
        // URL naming :443 explicitly are treated as different origins.
        return page.getHost() != null && page.getHost().equalsIgnoreCase(start.getHost())
                && TextUtils.equals(page.getScheme(), start.getScheme())
                && page.getPort() == start.getPort();
    }

    // 转义后再嵌入js的单引号字符串
    private static String escapeJs(Object value) {
        // Backslashes must be doubled before quotes are escaped; otherwise the backslash added
        // before each quote would itself be doubled. Example: a\b'c becomes a\\b\'c. A null value
        // becomes the text "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Called only from onDestroy. WebStorage and CookieManager are process-wide, so this wipes web
     * storage and cookies for every WebView in the app, not just this page.
     */
    private void clearCache() {
        testWeb.clearCache(true);//清除网页访问留下的缓存
        testWeb.clearHistory();   //清除当前webview的访问历史
        WebStorage.getInstance().deleteAllData();//清除localstorage 缓存
        // On pre-21 devices, CookieSyncManager.getInstance throws unless createInstance has run
        // first, so this call must stay ahead of the sync below.
        android.webkit.CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21, flush writes cookie changes to storage; older releases use
        // CookieSyncManager.sync instead.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            // 5.0以下
            cookieManager.removeAllCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // Closes the whole screen; it does not step back through the WebView's history.
        ivYearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public class JstoAndroid {

        private showDigstView showDigstView;

        public JstoAndroid(showDigstView showDigstView) {
            this.showDigstView = showDigstView;
        }

        /**
         * courseId must be a decimal integer string; otherwise Integer.valueOf throws
         * NumberFormatException.
         */
        @JavascriptInterface
        public void toCourse(String courseId) {
            Intent intent = new Intent(WebYearActivity.this, CourseDetailV33Activity.class);
            intent.putExtra("course_id", Integer.valueOf(courseId));
            startActivity(intent);
        }

        /**
         * Hands the parsed id to signUp, which runs the add-to-cart, select and sign-up sequence.
         */
        @JavascriptInterface
        public void toPay(String courseId) {
            signUp(Integer.valueOf(courseId));
        }

        @JavascriptInterface
        public void toShoppingCart(String courseId) {
            Intent intent = new Intent(WebYearActivity.this, MyCartActivity.class);
            startActivity(intent);

        }

        /**
         * Despite its name, the argument is a JSON array of DigistEntity objects parsed with Gson.
         * A null or empty result opens nothing, and malformed JSON makes Gson throw. Only the
         * first element is used later.
         */
        @JavascriptInterface
        public void toDistShare(String courseId) {
            Type type = new TypeToken<List<DigistEntity>>() {
            }.getType();
            List<DigistEntity> digistUrlBean = App.getGson().fromJson(courseId, type);
            if (digistUrlBean!=null&&digistUrlBean.size()>0) {
                showDigstView.showDialog(digistUrlBean);
            }
        }

        /**
         * When the user returns from login, onResume reloads the page, so loginInfo is resent with
         * the new session.
         */
        @JavascriptInterface
        public void toLogin() {
            Intent intent = new Intent(WebYearActivity.this, LoginQuickActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toAccount() {
            Intent intent = new Intent(WebYearActivity.this, AccountMoneyActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toShare(String jsonparams) {
        }
    }

    /**
     * Decouples the bridge from the activity; the only implementation, in initView, forwards to
     * showDigData.
     */
    public interface showDigstView {
        void showDialog(List<DigistEntity> data);
    }

    /**
     * Describes a JSON object whose toShare member carries an image link, title, URL link and text
     * content.
     */
    public class ShareEntity {
        private ShareContent toShare;

        public ShareContent getToShare() {
            return toShare;
        }

        public void setToShare(ShareContent toShare) {
            this.toShare = toShare;
        }

        public class ShareContent {
            private String imgLink;
            private String title;
            private String urlLink;
            private String content;

            public String getImgLink() {
                return imgLink;
            }

            public void setImgLink(String imgLink) {
                this.imgLink = imgLink;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrlLink() {
                return urlLink;
            }

            public void setUrlLink(String urlLink) {
                this.urlLink = urlLink;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * Called from the bridge's background thread, so all work is posted to the UI thread. Only
     * data.get(0) is used: it supplies the title, image, course id and tip amount. The dialog is
     * built here but shown only after getDigstUrl succeeds.
     */
    private void showDigData(final List<DigistEntity> data) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareContentEntity.clear();
                shareContentEntity.setTitle(data.get(0).getCourseTitle());
                shareContentEntity.setDescription("");
                shareContentEntity.setShareImage(data.get(0).getImageName());
                // This value is replaced by the server-provided URL in getDigstUrl before the
                // dialog can be shown.
                shareContentEntity.setShareUrl("iiiiiiiiiiii");

                digistShareView = new DigistShareView(
                        WebYearActivity.this,
                        R.style.ShareDialog,
                        WebYearActivity.this,
                        data.get(0).getCourseId(),
                        data.get(0).getTipAmount());
                digistShareView.setOnItemClickCallback(WebYearActivity.this);
                digistShareView.setShareContentEntity(shareContentEntity);
                getDigstUrl(data.get(0).getCourseId());
            }
        });
    }


    /**
     * Records the Share chosen in the dialog, and only while the dialog is showing. That stored
     * Share is what the SDK result callbacks and onDestroy act on.
     */
    @Override
    public void onShareDialogItemClick(View view, int position) {
        if (digistShareView != null) {// 不为空
            if (digistShareView.isShowing()) {//是显示状态就可以点击
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        share = digistShareView.getShare();
                    }
                });
            }
        }
    }


    /**
     * Fetches the share URL for a course and, when errno is 0, sets it on both the content entity
     * and the dialog, then shows the dialog. A non-zero errno is routed into onFailed, so both
     * failure paths end in the same toast.
     */
    public void getDigstUrl(int courseId) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .getDigstUrl(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<DigstUrlBean>>(this, true) {
                    @Override
                    public void onSuccess(final BaseGsonBean<DigstUrlBean> data) {
                        if (data.getErrno() == 0) {
                            // Results are already observed on the main thread, so this runs
                            // immediately. digistShareView is the one built by the showDigData
                            // call that started this request.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shareContentEntity.setShareUrl(data.getData().getUrl());
                                    digistShareView.setUrl(data.getData().getUrl());
                                    digistShareView.show();
                                }
                            });
                        } else {
                            onFailed(new HttpThrowable(data.getErrno()));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        ToastUtils.showShort("分销接口崩溃");
                    }
                });
    }

    /**
     * 开始购买流程：加入购物车并选中后，进入报名页
     */
    public void signUp(final int courseId) {
        // The cart-change body takes a list; here it holds only this course, so only it is
        // selected.
        final List<Integer> idList = new ArrayList<>();
        idList.add(courseId);
        // Two requests are chained: add2Cart, then, only if it returns errno 0, changeCart. A
        // failure in the first request reaches onFailed without the second request ever being
        // sent.
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .add2Cart("" + courseId)
                .flatMap(new Function<BaseGsonBean<String>, ObservableSource<BaseGsonBean<MyCartEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<MyCartEntity>> apply(@NonNull BaseGsonBean<String> bean) throws Exception {
                        if (bean != null) {

                            if (bean.getErrno() == 0) {
                                return RetrofitUtils.getInstance()
                                        .buildRetrofit(true, 1)
                                        .initService(CartService.class)
                                        .changeCart(BodyUtils.buildCartChangeBody(idList));
                            } else {
                                // A non-empty server message is preferred for the error; otherwise
                                // the error carries the errno.
                                if (TextUtils.isEmpty(bean.getMsg())) {
                                    return Observable.error(new HttpThrowable(bean.getErrno()));
                                } else {
                                    return Observable.error(new HttpThrowable(bean.getMsg()));
                                }
                            }
                        } else {
                            // A null response body is turned into an error rather than passed on.
                            return Observable.error(new NullPointerException("Null"));
                        }
                    }
                })
                .compose(RetrofitUtils.<MyCartEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<MyCartEntity>(this, true) {
                    @Override
                    public void onSuccess(MyCartEntity myCartEntity) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // No course id is put into the intent.
                                Intent intent = new Intent(WebYearActivity.this, CoursesSignUpActivity.class);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        ToastUtils.showShort(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Releases the share SDK resources, then wipes web data and destroys the WebView. Child views
     * are removed before destroy is called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (share != null) {
            share.releaseResource();
        }
        if (testWeb != null) {
            clearCache();
            testWeb.removeAllViews();
            testWeb.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ results are forwarded only for the QQ and QZone share request codes.
        if (share != null && (share instanceof QQShare)) {
            if (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE) {//是qq分享
                Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
            }
        }
        // Weibo gets every activity result, whatever the request code, through its SSO handler.
        if (share != null && (share instanceof WeiboShare)) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo SDK returns share results in a new intent. doResultIntent reports them to this
        // activity as a WbShareCallback, which triggers the onWbShare* methods below.
        if (share != null && (share instanceof WeiboShare)) {
            // 从微博返回
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent, this);
        }
    }

    /**
     * Only a successful Weibo share posts an event, with code 8 and no payload; cancel and failure
     * post nothing.
     */
    @Override
    public void onWbShareSuccess() {
        //分享成功后发送事件
        EventBus.getDefault().post(new Event<>(8, null));
    }

    @Override
    public void onWbShareCancel() {
        //取消，不发
    }

    @Override
    public void onWbShareFail() {
        //失败，不发
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
