package com.ellevo.julyonline.common.view.webview;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the question and answer pages: once a page is loaded, a tap on one of its
 * images calls the page's "Native" interface (BigImgInterface.showBigImg) with the image's url.
 */
public class MyWebViewClient extends WebViewClient {

    private static final String IMAGE_CLICK_JS = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.Native.showBigImg(this.src);};}"
            + "})()";

    private final Activity activity;

    public MyWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity != null && !activity.isFinishing()) {
            view.loadUrl(IMAGE_CLICK_JS);
        }
    }
}
