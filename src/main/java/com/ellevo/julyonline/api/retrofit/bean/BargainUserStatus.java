package com.ellevo.julyonline.api.retrofit.bean;

/** The user's bargain result. */
public class BargainUserStatus {
    private int result;

    public int getResult() {
        return result;
    }
}
