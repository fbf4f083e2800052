package com.ellevo.julyonline.api.retrofit.bean;

/** The distribution QR code picture. */
public class ScanCodeBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
