/*
 * Read-only nickname and figureurl_qq_2 strings; with no setters, unset values read as null.
 */
package com.ellevo.julyonline.bean.gson.qq;

/** QQ's user profile. */
public class QQUserInfo {
    private String nickname;
    private String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
