package com.sina.weibo.sdk.share;

/** Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it: the share result callback. */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
