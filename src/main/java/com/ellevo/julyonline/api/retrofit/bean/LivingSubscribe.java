package com.ellevo.julyonline.api.retrofit.bean;

/** Result of subscribing to a live lesson. */
public class LivingSubscribe {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
