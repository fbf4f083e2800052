/*
 * Read-only name and profile_image_url strings; without setters, unset values read as null.
 */
package com.ellevo.julyonline.bean.gson.weibo;

/** Weibo's user profile. */
public class WBUserInfoBean {
    private String name;
    private String profile_image_url;

    public String getName() {
        return name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
