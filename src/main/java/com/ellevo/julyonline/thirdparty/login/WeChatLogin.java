/*
 * Signs in with WeChat in four steps. sendAuth asks the WeChat app for authorization, and the
 * returned code comes back in through getAccessToken. That method exchanges the code for an access
 * token, then the WeChat profile is fetched, and then the app's server login is made. The isBind
 * flag fixed at construction decides whether the flow stops after the token, handing its JSON to
 * the bind listener, and which listener onFailed reports to. Each network step starts only from
 * the success callback of the step before, so a failure ends the chain with a single onFailed
 * call.
 */
package com.ellevo.julyonline.thirdparty.login;

import android.support.v7.app.AppCompatActivity;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LoginThirdEntity;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.bean.WXTokenEntity;
import com.ellevo.julyonline.api.retrofit.bean.WXUserInfoEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;
import com.ellevo.julyonline.api.retrofit.service.WXService;
import com.ellevo.julyonline.common.sharedpreference.SPConstants;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * WeChat sign-in: SendAuth request; WXEntryActivity posts the code as Event 16 to the screen,
 * which calls getAccessToken(code); then the WeChat profile and the app's /app/third_login.
 * In bind mode only the token JSON is handed on.
 */
public class WeChatLogin implements Login {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private IWXAPI iwxapi;
    private AppCompatActivity appCompatActivity;
    private boolean isBind;
    private OnThirdPartyLoginListener onThirdLoginListener;
    private OnThirdLoginBindListener onThirdLoginBindListener;

    public WeChatLogin(AppCompatActivity activity, boolean isBind) {
        this.appCompatActivity = activity;
        this.isBind = isBind;
        // The API object is registered under the app id before any request is sent through it.
        // releaseResource detaches it.
        iwxapi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), APP_ID, true);
        iwxapi.registerApp(APP_ID);
    }

    @Override
    public void login(OnThirdPartyLoginListener onThirdPartyLoginListener) {
        this.onThirdLoginListener = onThirdPartyLoginListener;
        sendAuth();
    }

    @Override
    public void toBind(OnThirdLoginBindListener onThirdLoginBindListener) {
        this.onThirdLoginBindListener = onThirdLoginBindListener;
        sendAuth();
    }

    /**
     * Shared by login and toBind. The code comes back outside this class, so nothing here waits
     * for it.
     */
    private void sendAuth() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the scope that the profile request in getWXUserInfo needs.
        // state is a fixed value that WeChat returns with the code.
        req.scope = "snsapi_userinfo";
        req.state = "julyonline_login";
        // sendReq returns false when the request could not be handed to WeChat. No code will come
        // then, so the failure is reported at once.
        if (!iwxapi.sendReq(req)) {
            onFailed("微信登录失败，请重新尝试");
        }
    }

    /**
     * Exchanges the code from WeChat for its access token.
     */
    public void getAccessToken(String code) {
        // OAuth code exchange with grant type authorization_code. The request runs on an io
        // thread, and the callbacks run on the main thread.
        RetrofitUtils.getInstance()
                .buildRetrofit(false, 2)
                .initService(WXService.class)
                .getWXToken(APP_ID, APP_SECRET, code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<WXTokenEntity>(appCompatActivity) {
                    @Override
                    public void onSuccess(WXTokenEntity entity) {
                        // A reply without access_token is a failure in both modes. In bind mode
                        // the whole token entity is serialized with Gson and passed on, and the
                        // flow ends there.
                        if (entity == null || entity.getAccess_token() == null) {
                            WeChatLogin.this.onFailed("微信登录失败，请重新尝试");
                        } else if (isBind) {
                            if (onThirdLoginBindListener != null) {
                                onThirdLoginBindListener.goBindThird(App.getGson().toJson(entity));
                            }
                        } else {
                            getWXUserInfo(entity);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        WeChatLogin.this.onFailed(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Fetches the profile with the token and openid from the exchange. tokenEntity is kept for
     * building the server login body.
     */
    private void getWXUserInfo(final WXTokenEntity tokenEntity) {
        RetrofitUtils.getInstance()
                .buildRetrofit(false, 2)
                .initService(WXService.class)
                .getWXUserInfo(tokenEntity.getAccess_token(), tokenEntity.getOpenid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<WXUserInfoEntity>(appCompatActivity) {
                    @Override
                    public void onSuccess(WXUserInfoEntity infoEntity) {
                        if (infoEntity != null) {
                            // The profile JSON is saved under LAST_WEIXIN_INFO before the server
                            // login, so it remains stored even if that login fails.
                            SPUtils.put(SPConstants.USER_INFO_FILE_NAME, SPConstants.LAST_WEIXIN_INFO, App.getGson().toJson(infoEntity));
                            loginLocalByWX(tokenEntity, infoEntity);
                        } else {
                            WeChatLogin.this.onFailed("微信登录失败，请重新尝试");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        WeChatLogin.this.onFailed(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Same flow as WeiboLogin: an account without a phone gets the login body as mkey for the bind screen.
     */
    private void loginLocalByWX(final WXTokenEntity tokenEntity, final WXUserInfoEntity infoEntity) {
        // Same chain as QQLogin.loginLocalByQQ, with the WeChat body. An is_bind_mobile other than
        // 1 fetches the app user with at and uid. A value of 1 sends the body text as mkey and
        // ends with an empty stream, so onSuccess does not run.
        RetrofitUtils.getInstance()
                .buildRetrofit(false, 5)
                .initService(WXService.class)
                .login(BodyUtils.buildWXLoginBody(tokenEntity, infoEntity))
                .flatMap(new Function<BaseGsonBean<LoginThirdEntity>, ObservableSource<BaseGsonBean<UserInfoEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<UserInfoEntity>> apply(BaseGsonBean<LoginThirdEntity> bean) throws Exception {
                        if (bean == null || bean.getData() == null) {
                            return Observable.error(new NullPointerException("NullPointerException"));
                        }
                        if (bean.getData().getIs_bind_mobile() != 1) {
                            return RetrofitUtils.getInstance()
                                    .buildTokenRetrofit(bean.getData().getAt(), bean.getData().getUid(), 1)
                                    .initService(UserInfoService.class)
                                    .getUserInfo();
                        }
                        if (onThirdLoginListener != null) {
                            onThirdLoginListener.onThirdLoginBind(bodyText(BodyUtils.buildWXLoginBody(tokenEntity, infoEntity)));
                        }
                        return Observable.empty();
                    }
                })
                .compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(appCompatActivity) {
                    @Override
                    public void onSuccess(UserInfoEntity userInfoEntity) {
                        if (onThirdLoginListener != null) {
                            onThirdLoginListener.onThirdLoginSuccess(userInfoEntity, LoginPlatform.WEIXIN);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        WeChatLogin.this.onFailed(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Writes a request body into a buffer and reads it back as UTF-8, giving the exact text the
     * server login posts. QQLogin uses it too. An IOException from writeTo goes to the caller.
     */
    static String bodyText(okhttp3.RequestBody body) throws java.io.IOException {
        okio.Buffer buffer = new okio.Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    /**
     * In bind mode only the bind listener hears the failure, and otherwise only the login listener
     * does. An unset listener means the message is dropped.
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
     * Detaches the API object and drops it. sendAuth calls iwxapi, so login and toBind must not
     * run after this.
     */
    @Override
    public void releaseResource() {
        if (iwxapi != null) {
            iwxapi.detach();
        }
        iwxapi = null;
    }
}
