package com.mobile.auth.gatewayauth.model;

/** Stand-in for the one-tap sign-in SDK's environment check result, because no registry here serves it. */
public class InitResult {
    private final boolean can4GAuth;

    public InitResult(boolean can4GAuth) {
        this.can4GAuth = can4GAuth;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }
}
