/*
 * Shows a password-recovery web page and passes its result to native code. initListener wires the
 * close button and LoadingLayout's retry button, then calls loadWebView. loadWebView configures
 * the WebView, registers this activity as the script object Native, attaches the web and chrome
 * clients and loads the page. When the page calls Native.onNext with a data string,
 * SettingPwdActivity starts with that string under the extra data.
 */
package com.ellevo.julyonline.mvp.wbActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.sixin.CustomeWebViewClient2;
import com.ellevo.julyonline.mvp.wbActivity.webClient.CustomeWebChromeClient;

/**
 * 忘记密码页面
 */

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.ib_close)
    ImageButton ib_close;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;


    /**
     * 获取布局中的view根据需要判断是否使用butterknife
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * 注册监听
     */

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_close.setOnClickListener(this);
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                // Retry runs the whole setup again, so settings, clients and the Native bridge are
                // re-applied before the page reloads.
                loadWebView();
            }
        });

        loadWebView();
    }

    private void loadWebView() {
        wb.getSettings().setJavaScriptEnabled(true);//可以运行js代码
        wb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        wb.getSettings().setDisplayZoomControls(false);//WebView显示放大缩小控制，true,显示
        wb.getSettings().setBuiltInZoomControls(false);//是否支持缩放，只有这一个是true，上面的才有效果
        wb.getSettings().setSupportZoom(false); //是否开启缩放
        wb.getSettings().setUseWideViewPort(true);//支持viewport标签
        wb.getSettings().setLoadWithOverviewMode(true);//是否支持自适应内容大小
        // Page script can reach only the @JavascriptInterface methods of this activity, here
        // onNext, under the name Native.
        wb.addJavascriptInterface(this,"Native");//支持js调用java函数
        //缓存模式
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The web client receives the loading layout and the chrome client below receives the
        // progress bar, so page loading drives both views.
        CustomeWebViewClient2 webClient = new CustomeWebViewClient2(loadingLayout);
        wb.setWebViewClient(webClient);

        if (Build.VERSION.SDK_INT >= 21) {
            //android 5.0以上默认不支持Mixed Content，这里设置为兼容模式（允许图片等被动内容，不加载脚本等主动内容）
            wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        CustomeWebChromeClient chromeClient = new CustomeWebChromeClient(pb);
        wb.setWebChromeClient(chromeClient);
        wb.loadUrl("https://app-h5.example/#/forget");


    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ib_close){
            finish();
        }
    }

    @JavascriptInterface
    public void onNext(String data){
        Intent intent = new Intent(this, SettingPwdActivity.class);
        intent.putExtra("data",data);
        startActivity(intent);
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
    public int getLayoutResourceID() {
        return R.layout.activity_forget_pwd;
    }


}
