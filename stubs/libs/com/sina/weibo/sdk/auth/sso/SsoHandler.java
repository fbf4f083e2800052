package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it. Weibo sign-in is not available here: every
 * sign-in answers onFailure on the main thread.
 */
public class SsoHandler {
    public static final String NOT_AVAILABLE = "Weibo sign-in is not available here";

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        fail(listener);
    }

    public void authorizeClientSso(WbAuthListener listener) {
        fail(listener);
    }

    public void authorizeWeb(WbAuthListener listener) {
        fail(listener);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private void fail(final WbAuthListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(new WbConnectErrorMessage("-1", NOT_AVAILABLE));
                }
            });
        }
    }
}
