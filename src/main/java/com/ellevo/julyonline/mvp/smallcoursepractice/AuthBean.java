package com.ellevo.julyonline.mvp.smallcoursepractice;

/**
 * The code runner's answer to a sign-in: data is the token for later calls.
 */
public class AuthBean {
    private String data;

    public String getData() {
        return data;
    }
}
