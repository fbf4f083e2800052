package com.ellevo.julyonline.api.retrofit.bean;

/** The floating gift the main screen offers: its picture and the page a tap opens. */
public class DenierFloatGift {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
