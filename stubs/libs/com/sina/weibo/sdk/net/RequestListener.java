package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/** Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it: an open-API request callback. */
public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
