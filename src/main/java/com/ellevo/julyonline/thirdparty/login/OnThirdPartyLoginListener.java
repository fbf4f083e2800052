package com.ellevo.julyonline.thirdparty.login;

import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;

/**
 * Result of a third-party login: the app's user, a failure text, or the mkey JSON of an account that still needs a phone.
 */
public interface OnThirdPartyLoginListener {
    void onThirdLoginSuccess(UserInfoEntity userInfoEntity, LoginPlatform platform);

    void onThirdLoginFailed(String desc);

    void onThirdLoginBind(String mkey);
}
