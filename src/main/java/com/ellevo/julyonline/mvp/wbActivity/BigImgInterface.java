/*
 * Lets a WebView page open an image in a native viewer. Page script calls showBigImg with an image
 * address. The method passes that address to a LoaderBigImgDialog, which is built and shown on the
 * UI thread.
 */
package com.ellevo.julyonline.mvp.wbActivity;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.dialog.LoaderBigImgDialog;

/**
 * JS在调用原生时，添加一个方法名，判断图片连接
 */

public class BigImgInterface {
    private Activity context;

    public BigImgInterface(Activity context) {
        this.context = context;
    }

    @JavascriptInterface
    public void showBigImg(final String img){
        // Empty addresses, and any address containing .svg, are dropped before a dialog is made.
        if(TextUtils.isEmpty(img)||img.contains(".svg")){//过滤
            return;
        }
        // Methods marked @JavascriptInterface are called on a WebView background thread, so the
        // dialog is created and shown on the UI thread.
        context.runOnUiThread(new Runnable() {
          @Override
          public void run() {
              LoaderBigImgDialog loaderBigImgDialog = new LoaderBigImgDialog(context, R.style.BigImageDialog);
              loaderBigImgDialog.showImage(img);
              loaderBigImgDialog.show();

          }
      });
    }
}
