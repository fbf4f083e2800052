/*
 * Mirrors a WebView's load progress onto the ProgressBar passed in at construction, and hides the
 * bar once progress reaches 100.
 */
package com.ellevo.julyonline.mvp.wbActivity.webClient;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class CustomeWebChromeClient extends WebChromeClient {
    private ProgressBar pb;

    public CustomeWebChromeClient(ProgressBar pb) {
        this.pb = pb;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        pb.setProgress(newProgress);
        // After this the bar stays hidden, because nothing in this class makes it visible again.
        if (newProgress == 100) {
            pb.setVisibility(View.GONE);
        }
    }
}
