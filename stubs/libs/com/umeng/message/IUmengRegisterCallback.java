package com.umeng.message;

/**
 * Stand-in for the UMeng push SDK's registration callback (com.umeng.message), because no registry
 * here serves the SDK.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
