package com.sina.weibo.sdk.api.share;

/** Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it: a share result of the older SDK interface. */
public class BaseResponse {
    public int errCode;
}
