/*
 * Signs in with QQ in three steps: Tencent authorization, a fetch of the QQ profile, then a login
 * on the app's server that yields the app's user. login and toBind start the same authorization.
 * The isBind flag given to the constructor decides whether a successful authorization stops there
 * and passes the raw token JSON on, and it also decides which listener onFailed reports to. The
 * authorization result is saved in qqLoginInfo, which is read again when the server login body is
 * built.
 */
package com.ellevo.julyonline.thirdparty.login;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LoginThirdEntity;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.QQService;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;
import com.ellevo.julyonline.bean.gson.qq.QQLoginInfo;
import com.ellevo.julyonline.bean.gson.qq.QQUserInfo;
import com.ellevo.julyonline.common.sharedpreference.SPConstants;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.thirdparty.qq.QQConstants;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * QQ sign-in: Tencent authorization (result through onActivityResult request 11101 and getLoginListener),
 * then the QQ profile, then the app's /app/third_login; in bind mode only the token JSON is handed on.
 */
public class QQLogin implements Login {
    /**
     * The failure text given to the listener for every failed step except a cancel.
     */
    private static final String FAILED = "QQ登录失败，请重新尝试";
    private Tencent tencent;
    private AppCompatActivity appCompatActivity;
    private boolean isBind;
    private OnThirdPartyLoginListener onThirdLoginListener;
    private OnThirdLoginBindListener onThirdLoginBindListener;
    /**
     * Set by loginListener. loginLocalByQQ reads it twice to build the server body, once for the
     * request and once for mkey.
     */
    private QQLoginInfo qqLoginInfo;

    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // The SDK's result is parsed through its JSON text into QQLoginInfo. A missing result
            // or an empty openid is a failure in both modes.
            String json = o == null ? null : o.toString();
            qqLoginInfo = json == null ? null : App.getGson().fromJson(json, QQLoginInfo.class);
            if (qqLoginInfo == null || TextUtils.isEmpty(qqLoginInfo.getOpenid())) {
                onFailed(FAILED);
            } else if (isBind) {
                if (onThirdLoginBindListener != null) {
                    onThirdLoginBindListener.goBindThird(json);
                }
            } else {
                tencent.setOpenId(qqLoginInfo.getOpenid());
                // The openid and token go into the Tencent instance so the profile request below
                // is sent with them. expires_in is read from the raw object, which relies on the
                // SDK handing back a JSONObject.
                tencent.setAccessToken(qqLoginInfo.getAccess_token(), ((JSONObject) o).optString("expires_in"));
                new UserInfo(appCompatActivity, tencent.getQQToken()).getUserInfo(userInfoListener);
            }
        }

        @Override
        public void onError(UiError uiError) {
            onFailed(FAILED);
        }

        @Override
        public void onCancel() {
            onFailed("取消登录");
        }
    };

    private IUiListener userInfoListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            QQUserInfo userInfo = o == null ? null : App.getGson().fromJson(o.toString(), QQUserInfo.class);
            if (userInfo == null) {
                onFailed(FAILED);
                return;
            }
            // The raw profile JSON is saved under LAST_QQ_INFO before the server login, so it
            // stays stored even if that login fails.
            SPUtils.put(SPConstants.USER_INFO_FILE_NAME, SPConstants.LAST_QQ_INFO, o.toString());
            loginLocalByQQ(userInfo);
        }

        @Override
        public void onError(UiError uiError) {
            onFailed(FAILED);
        }

        @Override
        public void onCancel() {
            onFailed("取消登录");
        }
    };

    public QQLogin(AppCompatActivity activity, boolean isBind) {
        this.appCompatActivity = activity;
        this.isBind = isBind;
        tencent = Tencent.createInstance(QQConstants.QQ_APP_ID, activity);
    }

    public IUiListener getLoginListener() {
        return loginListener;
    }

    @Override
    public void login(OnThirdPartyLoginListener onThirdPartyLoginListener) {
        this.onThirdLoginListener = onThirdPartyLoginListener;
        tencent.login(appCompatActivity, QQConstants.QQ_SCOPE, loginListener);
    }

    @Override
    public void toBind(OnThirdLoginBindListener onThirdLoginBindListener) {
        this.onThirdLoginBindListener = onThirdLoginBindListener;
        tencent.login(appCompatActivity, QQConstants.QQ_SCOPE, loginListener);
    }

    /**
     * Logs out of the SDK and drops the instance. login and toBind call tencent, so they must not
     * be used after this.
     */
    @Override
    public void releaseResource() {
        if (tencent != null) {
            tencent.logout(appCompatActivity);
        }
        tencent = null;
    }

    /**
     * Routes a failure by mode. In bind mode only the bind listener hears it, and otherwise only
     * the login listener does. If that listener was never set, the message is dropped.
     */
    private void onFailed(String desc) {
        if (isBind) {
            if (onThirdLoginBindListener != null) {
                onThirdLoginBindListener.goBindThirdFail(desc);
            }
        } else if (onThirdLoginListener != null) {
            onThirdLoginListener.onThirdLoginFailed(desc);
        }
    }

    /**
     * Exchanges the QQ credentials for a session on the app's server; an account without a phone
     * gets the login body as mkey for the bind screen.
     */
    private void loginLocalByQQ(final QQUserInfo userInfo) {
        // Posts the QQ login body. flatMap then either fetches the app's user or reports the bind
        // case. compose turns the BaseGsonBean stream into the UserInfoEntity that the observer
        // receives.
        RetrofitUtils.getInstance()
                .buildRetrofit(false, 5)
                .initService(QQService.class)
                .login(BodyUtils.buildQQLoginBody(qqLoginInfo, userInfo))
                .flatMap(new Function<BaseGsonBean<LoginThirdEntity>, ObservableSource<BaseGsonBean<UserInfoEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<UserInfoEntity>> apply(BaseGsonBean<LoginThirdEntity> bean) throws Exception {
                        if (bean == null || bean.getData() == null) {
                            // A reply without data becomes an error, and that error reaches
                            // onFailed below.
                            return Observable.error(new NullPointerException("NullPointerException"));
                        }
                        // Any is_bind_mobile other than 1 finishes the login: the user is fetched
                        // through a token-bound Retrofit built from the reply's at and uid.
                        if (bean.getData().getIs_bind_mobile() != 1) {
                            return RetrofitUtils.getInstance()
                                    .buildTokenRetrofit(bean.getData().getAt(), bean.getData().getUid(), 1)
                                    .initService(UserInfoService.class)
                                    .getUserInfo();
                        }
                        if (onThirdLoginListener != null) {
                            // When is_bind_mobile is 1, the body is rebuilt and its UTF-8 text is
                            // passed as mkey. An IOException from bodyText is thrown out of apply,
                            // which RxJava turns into an error for onFailed.
                            onThirdLoginListener.onThirdLoginBind(WeChatLogin.bodyText(BodyUtils.buildQQLoginBody(qqLoginInfo, userInfo)));
                        }
                        // An empty stream emits no user, so onSuccess does not run in the bind
                        // case.
                        return Observable.empty();
                    }
                })
                .compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(appCompatActivity) {
                    @Override
                    public void onSuccess(UserInfoEntity userInfoEntity) {
                        if (onThirdLoginListener != null) {
                            onThirdLoginListener.onThirdLoginSuccess(userInfoEntity, LoginPlatform.QQ);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Calls the outer onFailed so the mode decides which listener hears the
                        // error.
                        QQLogin.this.onFailed(throwable.getLocalizedMessage());
                    }
                });
    }
}
