/*
 * Opens the URL from the intent's url extra in a WebView. The screen has a progress bar, a title
 * that follows the page title and a close button that finishes the activity. initView only stores
 * the URL. initListener wires close and retry and then calls loadWebView, which configures the
 * WebView and starts the load. Back steps through the WebView's history before it leaves the
 * screen.
 */
package com.ellevo.julyonline.mvp.sixin;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.wbActivity.webClient.CustomeWebChromeClient;

/**
 * 链接跳转
 */
public class WebLinkActivity extends BaseActivity {

    @BindView(R.id.wb_view)
    WebView wb_view;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_close)
    ImageButton ib_close;

    /**
     * Null if the intent lacks the extra; it is passed straight to loadUrl.
     */
    private String url;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_web_link;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                loadWebView();
            }
        });
        // The first load starts only after the close and retry listeners are attached.
        loadWebView();
    }

    /**
     * Reapplies every setting and installs new clients on each call, so a retry rebuilds the same
     * configuration before it reloads url.
     */
    private void loadWebView() {
        wb_view.getSettings().setJavaScriptEnabled(true);
        wb_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wb_view.getSettings().setDisplayZoomControls(false);
        wb_view.getSettings().setBuiltInZoomControls(false);
        wb_view.getSettings().setSupportZoom(false);
        // A wide viewport with overview mode fits the page width to the screen, and zoom is turned
        // off completely.
        wb_view.getSettings().setUseWideViewPort(true);
        wb_view.getSettings().setLoadWithOverviewMode(true);
        // Caching is disabled, so every load, retries included, fetches from the network.
        wb_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_view.setWebViewClient(new CustomeWebViewClient2(loadingLayout));
        // Mixed-content mode exists only from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wb_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wb_view.setWebChromeClient(new CustomeWebChromeClient(pb) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title is skipped so the current title stays. The null check covers a
                // callback that arrives after unbind has cleared tv_title.
                if (!TextUtils.isEmpty(title)) {
                    if (tv_title != null) {
                        tv_title.setText(title);
                    }
                }
            }
        });
        wb_view.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView and closes the activity only
        // when no history is left.
        if (wb_view.canGoBack()) {
            wb_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }
}
