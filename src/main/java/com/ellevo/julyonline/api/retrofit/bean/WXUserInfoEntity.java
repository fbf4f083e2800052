/*
 * Holds a WeChat user's nickname and head image URL, both as read-only Strings.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** WeChat's user profile. */
public class WXUserInfoEntity {
    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
