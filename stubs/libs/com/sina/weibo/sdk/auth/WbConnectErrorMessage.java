package com.sina.weibo.sdk.auth;

/** Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it: why a sign-in failed. */
public class WbConnectErrorMessage {
    private final String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
