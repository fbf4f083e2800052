package com.ellevo.julyonline.bean.gson.weixin;

/** WeChat's user profile as kept in preferences. */
public class WXUserInfoBean {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
