/*
 * Key names and file names for SharedPreferences. MyTokenKeeper reads and writes LAST_LOGIN_TYPE,
 * LAST_LOGIN_INFO and the three platform-profile keys in USER_INFO_FILE_NAME.
 * USER_SETTING_FILE_NAME names a second file.
 */
package com.ellevo.julyonline.common.sharedpreference;

/**
 * Describe: SharedPreferences 文件存储中，常用Key值的定义
 */

public class SPConstants {

    public static final String LAST_USER_ACCOUNT = "last_user_account";
    public static final String LAST_USER_PASSWORD = "last_user_pwd";
    /**
     * The value stored under this key is an int from LastLoginType. It is read with LOGOUT as the
     * default.
     */
    public static final String LAST_LOGIN_TYPE = "last_login_type";
    public static final String LAST_WEIBO_INFO = "last_weibo_info";
    public static final String LAST_WEIXIN_INFO = "last_weixin_info";
    /**
     * The value stored under this key is the current user's JSON. isLogin needs it to contain an
     * access token.
     */
    public static final String LAST_LOGIN_INFO = "last_login_info";
    public static final String LAST_QQ_INFO = "last_qq_info";

    public static final String IGNORE_VERSION_CODE = "ignore_version_code";

    //存储用户 Setting 的文件名
    public static final String USER_SETTING_FILE_NAME = "user_setting";

    public static final String COMBINE_BEFORE = "is_combine_before";

    public static final String USER_FIRST_IN_V30 = "first_in_v30";

    //存储用户 Info 的文件名
    public static final String USER_INFO_FILE_NAME = "last_user_info";

}
