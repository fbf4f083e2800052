package com.tencent.connect.common;

/** Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), because no registry here serves it: the request codes of its screens. */
public final class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
}
