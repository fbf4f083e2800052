/*
 * Read-only openid and access token with no setters; unset fields read as null.
 */
package com.ellevo.julyonline.bean.gson.qq;

/** QQ's sign-in token. */
public class QQLoginInfo {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
