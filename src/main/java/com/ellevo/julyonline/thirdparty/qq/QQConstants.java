/*
 * Constants for the QQ integration: app id used by QQShare, key, login type and permission scope.
 */
package com.ellevo.julyonline.thirdparty.qq;

public class QQConstants {
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";//appId
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";//appKey
    public static final int LOGIN_TYPE = 1;
    public static final String QQ_SCOPE = "all";//代表获取所有权限
}
