package com.ellevo.julyonline.thirdparty.login;

/**
 * One third-party sign-in platform: log in, or authorize only to bind the account, then free SDK state.
 */
public interface Login {
    void login(OnThirdPartyLoginListener onThirdPartyLoginListener);

    void toBind(OnThirdLoginBindListener onThirdLoginBindListener);

    void releaseResource();
}
