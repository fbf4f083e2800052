package com.ellevo.julyonline.api.retrofit.bean;

/** Result of adding a question to the collection. */
public class AddCollect {
    private int errno;
    private String msg;

    public int getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }
}
