package com.ellevo.julyonline.api.retrofit.bean;

/** Answer to sending a code by SMS. */
public class SendCode {
    private int errno;
    private String msg;

    public int getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }
}
