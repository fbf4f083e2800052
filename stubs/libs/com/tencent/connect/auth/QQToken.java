package com.tencent.connect.auth;

/** Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), because no registry here serves it: the signed-in user's open id and access token. */
public class QQToken {
    private String openId;
    private String accessToken;
    private String expiresIn;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
