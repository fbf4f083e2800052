package com.mobile.auth.gatewayauth;

/** Stand-in for the one-tap sign-in SDK's token callback, because no registry here serves it. */
public interface TokenResultListener {
    void onTokenSuccess(String token);

    void onTokenFailed(String message);
}
