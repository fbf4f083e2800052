/*
 * Fits page images to the WebView width once a page finishes, then calls showContent on the
 * supplied LoadingLayout. Returning true from shouldOverrideUrlLoading keeps the WebView from
 * following navigations.
 */
package com.ellevo.julyonline.mvp.sixin;

import android.annotation.SuppressLint;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellevo.julyonline.common.view.LoadingLayout;

public class CustomeWebViewClient2 extends WebViewClient{
     /**
      * Set once in the constructor and used on every page finish, so it must not be null.
      */
     LoadingLayout loadingLayout;

    public CustomeWebViewClient2(LoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    @SuppressLint("JavascriptInterface")
    @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Setting max-width to 100% with auto height shrinks a wide image to the view width
            // and keeps its aspect ratio.
            String js = "javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++) " +
                    "{" +
                    "objs[i].style.maxWidth = '100%';" +
                    "objs[i].style.height = 'auto';" +
                    "}" +
                    "})()";
            view.loadUrl(js);


            // 显示内容
            loadingLayout.showContent();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {


            Log.e("MMM","ssssssss");




        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return true;
        }
}
