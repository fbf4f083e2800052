package com.ellevo.julyonline.api.retrofit.bean;

/** A link to share. */
public class DigstUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
