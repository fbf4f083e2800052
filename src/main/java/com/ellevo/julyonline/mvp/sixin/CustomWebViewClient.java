/*
 * Keeps the WebView on its current page and fits its images to the view's width. Both
 * shouldOverrideUrlLoading overloads return true, which tells the WebView the host has handled the
 * navigation, so the new URL is not loaded. After each page finishes, a script caps every img at
 * 100% width with auto height.
 */
package com.ellevo.julyonline.mvp.sixin;

import android.annotation.SuppressLint;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebViewClient extends WebViewClient {
    public CustomWebViewClient() {
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return true;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "objs[i].style.maxWidth = '100%';" +
                "objs[i].style.height = 'auto';" +
                "}" +
                "})()";
        // Loading a javascript: URL runs the script in the page that is currently shown.
        view.loadUrl(js);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        return true;
    }
}
