/*
 * Holds a WeChat OAuth token reply: the access and refresh tokens plus openid and unionid. All
 * four are Strings with getters only.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** WeChat's OAuth token. */
public class WXTokenEntity {
    private String access_token;
    private String refresh_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
