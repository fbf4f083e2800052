package com.ellevo.julyonline.api.retrofit.bean;

/** Token of a signed-in user. */
public class LoginEntity {
    private int uid;
    private String token;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
