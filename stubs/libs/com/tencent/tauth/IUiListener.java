package com.tencent.tauth;

/** Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), because no registry here serves it: the callback of sign-in and share. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
