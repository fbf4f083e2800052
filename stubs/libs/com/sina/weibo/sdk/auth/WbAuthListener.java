package com.sina.weibo.sdk.auth;

/** Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it: the sign-in callback. */
public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
