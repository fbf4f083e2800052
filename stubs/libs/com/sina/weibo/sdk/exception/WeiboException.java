package com.sina.weibo.sdk.exception;

/** Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it: an SDK error. */
public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
