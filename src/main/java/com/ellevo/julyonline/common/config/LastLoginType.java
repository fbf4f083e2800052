/*
 * Int codes for the last login platform. LOGOUT (-1) means no one is logged in and LOCAL is 0.
 */
package com.ellevo.julyonline.common.config;

/**
 * Describe:最近登录类型（-1为未登录）
 */
public class LastLoginType {

    public static final int LOGOUT = -1;
    public static final int LOCAL = 0;
    public static final int QQ = 1;
    public static final int WEIXIN = 2;
    public static final int WEIBO = 3;

}
