package com.ellevo.julyonline.thirdparty.login;

/**
 * Selects which Login implementation LoginFactory builds.
 */
public enum LoginPlatform {
    QQ,
    WEIXIN,
    WEIBO
}
