/*
 * Maps a LoginPlatform to its Login implementation. Nothing is cached, so each call builds a new
 * instance with its own SDK setup.
 */
package com.ellevo.julyonline.thirdparty.login;

import android.support.v7.app.AppCompatActivity;

/**
 * Builds the Login of a platform; isBind makes it authorize for binding instead of logging in.
 */
public class LoginFactory {
    /**
     * Shorthand for sign-in mode, with isBind false.
     */
    public static Login createLogin(AppCompatActivity appCompatActivity, LoginPlatform loginPlatform) {
        return createLogin(appCompatActivity, loginPlatform, false);
    }

    public static Login createLogin(AppCompatActivity appCompatActivity, LoginPlatform loginPlatform, boolean isBind) {
        switch (loginPlatform) {
            case WEIXIN:
                return new WeChatLogin(appCompatActivity, isBind);
            case WEIBO:
                return new WeiboLogin(appCompatActivity, isBind);
            case QQ:
                return new QQLogin(appCompatActivity, isBind);
            default:
                return null;
        }
    }
}
