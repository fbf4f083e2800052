/*
 * Holds an access token and a user id. The token's JSON key contains a hyphen, which is not a
 * legal Java identifier, so Gson's SerializedName maps that key onto the accesstoken field.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import com.google.gson.annotations.SerializedName;

public class RegisterEntity {

    /**
     * access-token : <ACCESS_TOKEN>
     * uid : 2
     */

    @SerializedName("access-token")
    private String accesstoken;
    private int uid;

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
