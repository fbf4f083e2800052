package com.ellevo.julyonline.api.retrofit.bean;

/** Where a lesson or live room leads. */
public class RedirectUrlBean {
    private String redirect_url;

    public String getRedirect_url() {
        return redirect_url;
    }
}
