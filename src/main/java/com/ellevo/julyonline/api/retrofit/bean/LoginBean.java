/*
 * Wraps the sign-in answer's uid and access token in a nested data object; getData() can return
 * null, so check it before reading the token.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** The one-tap sign-in answer. */
public class LoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int uid;
        private String accesstoken;

        public int getUid() {
            return uid;
        }

        public String getAccesstoken() {
            return accesstoken;
        }
    }
}
