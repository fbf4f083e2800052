package com.tencent.tauth;

/** Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), because no registry here serves it: why a sign-in or share failed. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
