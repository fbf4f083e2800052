package com.ellevo.julyonline.thirdparty.login;

/**
 * Weibo uid and access token handed to the bind flow as JSON.
 */
public class WBInfo {
    private String uid;
    private String access_token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
