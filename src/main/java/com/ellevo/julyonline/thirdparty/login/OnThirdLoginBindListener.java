package com.ellevo.julyonline.thirdparty.login;

/**
 * Result of authorizing a platform for binding: the platform's token JSON, or a failure text.
 */
public interface OnThirdLoginBindListener {
    void goBindThird(String json);

    void goBindThirdFail(String desc);
}
