package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.InitResult;

/**
 * Stand-in for the carrier one-tap phone sign-in SDK (com.mobile.auth.gatewayauth), because no
 * registry here serves it and it is a sign-in service. One-tap sign-in is not available here:
 * the environment check says so and a token request fails, so the app falls back to SMS codes.
 */
public class PhoneNumberAuthHelper {
    public static final String NOT_AVAILABLE = "one-tap phone sign-in is not available here";
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public InitResult checkAuthEnvEnable() {
        return new InitResult(false);
    }

    public void getAuthToken(int timeoutMs) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onTokenFailed(NOT_AVAILABLE);
                }
            });
        }
    }

    public void onDestroy() {
    }
}
