package com.ellevo.julyonline.api.retrofit.bean;

/** Token of a user signed in through a third party. */
public class LoginThirdEntity {
    private int uid;
    private String at;
    private int is_bind_mobile;

    public int getUid() {
        return uid;
    }

    public String getAt() {
        return at;
    }

    public int getIs_bind_mobile() {
        return is_bind_mobile;
    }
}
