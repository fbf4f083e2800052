package com.ellevo.julyonline.api.retrofit.bean;

/** Token of a user signed in by password. */
public class LocalUserInfo {
    private int uid;
    private String access_token;

    public int getUid() {
        return uid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
