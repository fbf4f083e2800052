/*
 * Holds a single int allow value, zero until set, with a getter and a setter.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class CheckPermissionBean {

    private int allow;

    public int getAllow() {
        return allow;
    }

    public void setAllow(int allow) {
        this.allow = allow;
    }
}
