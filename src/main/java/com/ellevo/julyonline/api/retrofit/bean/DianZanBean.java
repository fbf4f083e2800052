package com.ellevo.julyonline.api.retrofit.bean;

/** Result of a like. */
public class DianZanBean {
    private int state;

    public int getState() {
        return state;
    }
}
