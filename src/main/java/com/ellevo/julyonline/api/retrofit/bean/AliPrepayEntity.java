package com.ellevo.julyonline.api.retrofit.bean;

/** Alipay order string for the SDK. */
public class AliPrepayEntity {
    private String str;

    public String getStr() {
        return str;
    }
}
