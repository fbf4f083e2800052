package com.ellevo.julyonline.api.retrofit.bean;

/** The newest app version the server offers. */
public class ApkUpdateEntity {
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }
}
