package com.sina.weibo.sdk.constant;

/** Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it: result codes. */
public final class WBConstants {
    public static final class ErrorCode {
        public static final int ERR_OK = 0;
        public static final int ERR_CANCEL = 1;
        public static final int ERR_FAIL = 2;
    }
}
