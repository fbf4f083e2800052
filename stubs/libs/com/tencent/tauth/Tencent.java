package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), because no registry here serves it. QQ sign-in and sharing are not available here:
 * each answers onError on the main thread.
 */
public class Tencent {
    public static final String NOT_AVAILABLE = "QQ is not available here";

    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener);
        return -1;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, null);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    private static void fail(final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(-1, NOT_AVAILABLE, null));
                }
            });
        }
    }
}
