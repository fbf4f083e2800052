/*
 * Shows a password-reset web page in a WebView and exchanges calls with it through the "Native"
 * JavaScript object. The "data" string from the starting Intent is kept in a field, and the page
 * fetches it back through getPhoneOrEmail. When the page calls onFinish, a success dialog appears
 * whose confirm button opens LoginQuickActivity. loadWebView carries the whole WebView setup and
 * is run again by the loading layout's retry button.
 */
package com.ellevo.julyonline.mvp.wbActivity;

import android.app.Dialog;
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
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.sixin.CustomeWebViewClient2;
import com.ellevo.julyonline.mvp.wbActivity.webClient.CustomeWebChromeClient;

/**
 * @Note : 设置新密码
 */
public class SettingPwdActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.ib_close)
    ImageButton ib_close;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.wb)
    WebView wb;
    /**
     * Holds the "data" extra from the starting Intent. It is null when the Intent has no such
     * extra, and only getPhoneOrEmail reads it.
     */
    private String data;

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
        return R.layout.activity_setting_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        data = intent.getStringExtra("data");
    }
    /**
     * The close and retry listeners are in place before the first load. Retry reruns the full
     * setup and reload, not just wb.reload().
     */
    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_close.setOnClickListener(this);
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                loadWebView();
            }
        });

        loadWebView();
    }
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
        wb.addJavascriptInterface(this,"Native");
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb.setWebViewClient(new CustomeWebViewClient2(loadingLayout));
        // setMixedContentMode only exists from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wb.setWebChromeClient(new CustomeWebChromeClient(pb));
        wb.loadUrl("https://app-h5.example/#/forget-reset");
    }

    @Override
    public void onClick(View v) {
        // Close finishes only this screen; the page is not told about it.
        switch (v.getId()){
            case R.id.ib_close:
                finish();
                break;
        }
    }
    @JavascriptInterface
    public void  onFinish(String msg){
        // Bridge calls arrive on the WebView's JavaBridge thread, so the dialog is built and shown
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(SettingPwdActivity.this, R.style.tipdialog);
                final View  dialogView = View.inflate(SettingPwdActivity.this, R.layout.dialog_updatepwdsuccess, null);
                // The dialog content is sized from 300 by 130 dp through DensityUtil, so its
                // physical size stays the same across screen densities. Touching outside it does
                // not dismiss it.
                dialog.setContentView(dialogView, new ViewGroup.LayoutParams(DensityUtil.dp2px(SettingPwdActivity.this, 300), DensityUtil.dp2px(SettingPwdActivity.this, 130)));
                dialog.setCanceledOnTouchOutside(false);
                TextView tv_sure = (TextView)dialogView.findViewById(R.id.tv_sure);
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(SettingPwdActivity.this,LoginQuickActivity.class);
                        startActivity(intent);

                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Runs on the bridge thread and ignores msg. It returns the stored Intent extra unchanged, so
     * the page gets no value when none was passed in.
     */
    @JavascriptInterface
    public String  getPhoneOrEmail(String msg){
        return data;
    }
}
