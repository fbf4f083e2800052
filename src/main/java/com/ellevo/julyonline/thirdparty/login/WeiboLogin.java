/*
 * Drives Weibo sign-in and account binding through the Weibo SDK and the app's own server. login
 * or toBind stores a listener and starts authorization, by client SSO when the Weibo app is
 * installed and by web page otherwise. authListener receives the token, saves it and passes uid
 * and tokens to getWBRemoteInfo. In bind mode the uid and token go straight to the bind listener
 * as JSON. In login mode getWBUserInfo fetches the profile, then loginLocalByWB posts it to the
 * server and either loads the user info or asks the listener to bind. The isBind flag, fixed at
 * construction, picks which listener hears each outcome.
 */
package com.ellevo.julyonline.thirdparty.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LoginThirdEntity;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;
import com.ellevo.julyonline.api.retrofit.service.WBService;
import com.ellevo.julyonline.bean.gson.weibo.WBUserInfoBean;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.thirdparty.weibo.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.share.WbShareHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class WeiboLogin implements Login {
    private SsoHandler ssoHandler;
    private WbShareHandler shareHandler;
    private AppCompatActivity appCompatActivity;
    private OnThirdPartyLoginListener onThirdLoginListener;
    private OnThirdLoginBindListener onThirdLoginBindListener;
    /**
     * Set only by the two-argument constructor; when true, every auth outcome goes to
     * onThirdLoginBindListener and none to onThirdLoginListener.
     */
    private boolean isBind;
    //AuthListener定义了整个授权流程中的回调
    private WbAuthListener authListener = new WbAuthListener() {
        @Override
        public void onSuccess(Oauth2AccessToken token) {
            if (token != null) {
                if (token.isSessionValid()) {
                    AccessTokenKeeper.writeAccessToken(appCompatActivity, token);
                    String uid = token.getUid();
                    String access_token = token.getToken();
                    String refresh_token = token.getRefreshToken();
                    if (uid != null) {
                        getWBRemoteInfo(uid, access_token, refresh_token);
                    }
                } else {
                    if (isBind) {
                        if (onThirdLoginBindListener != null) {
                            onThirdLoginBindListener.goBindThirdFail("");
                        }
                    } else {
                        if (onThirdLoginListener != null) {
                            onThirdLoginListener.onThirdLoginFailed("微博登录失败，请重新尝试");
                        }
                    }
                    AccessTokenKeeper.clear(appCompatActivity);
                }
            } else {
                if (isBind) {
                    if (onThirdLoginBindListener != null) {
                        onThirdLoginBindListener.goBindThirdFail("");
                    }
                } else {
                    if (onThirdLoginListener != null) {
                        onThirdLoginListener.onThirdLoginFailed("微博登录失败，请重新尝试");
                    }
                }
                AccessTokenKeeper.clear(appCompatActivity);
            }
        }

        @Override
        public void cancel() {
            if (isBind) {
                if (onThirdLoginBindListener != null) {
                    onThirdLoginBindListener.goBindThirdFail("");
                }
            } else if (onThirdLoginListener != null) {
                onThirdLoginListener.onThirdLoginFailed("取消登录");
            }
            AccessTokenKeeper.clear(appCompatActivity);
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            if (isBind) {
                if (onThirdLoginBindListener != null) {
                    onThirdLoginBindListener.goBindThirdFail("");
                }
            } else if (onThirdLoginListener != null) {
                onThirdLoginListener.onThirdLoginFailed(errorMessage.getErrorMessage());
            }
            AccessTokenKeeper.clear(appCompatActivity);
        }
    };

    /**
     * Sign-in constructor, so isBind stays false; registers the share handler and creates the SSO
     * handler on the given activity.
     */
    public WeiboLogin(AppCompatActivity activity) {
        this.appCompatActivity = activity;
        shareHandler = new WbShareHandler(appCompatActivity);
        shareHandler.registerApp();
        new AuthInfo(appCompatActivity, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        ssoHandler = new SsoHandler(appCompatActivity);
    }

    //绑定第三方专用
    public WeiboLogin(AppCompatActivity activity, boolean isBindThird) {
        this.appCompatActivity = activity;
        this.isBind = isBindThird;
        shareHandler = new WbShareHandler(appCompatActivity);
        shareHandler.registerApp();
        new AuthInfo(appCompatActivity, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        ssoHandler = new SsoHandler(appCompatActivity);
    }

    public WbShareHandler getiWeiboShareAPI() {
        return shareHandler;
    }

    /**
     * Returns the same handler that login, toBind and loginForShare authorize through.
     */
    public SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    /**
     * Authorizes with the caller's own listener instead of authListener, so none of the login or
     * bind handling in this class runs.
     */
    public void loginForShare(WbAuthListener listener) {
        ssoHandler.authorize(listener);
    }

    @Override
    public void login(OnThirdPartyLoginListener onThirdLoginListener) {
        this.onThirdLoginListener = onThirdLoginListener;
        if (isWeiboInstalled(appCompatActivity)) {
            ssoHandler.authorizeClientSso(authListener);
        } else {
            ssoHandler.authorizeWeb(authListener);
        }
    }

    @Override
    public void toBind(OnThirdLoginBindListener onThirdLoginBindListener) {
        this.onThirdLoginBindListener = onThirdLoginBindListener;
        if (isWeiboInstalled(appCompatActivity)) {
            ssoHandler.authorizeClientSso(authListener);
        } else {
            ssoHandler.authorizeWeb(authListener);
        }
    }

    /**
     * Server login in two steps: the body built from the Weibo tokens and profile is sent first,
     * and flatMap turns its reply into the next stage. is_bind_mobile other than 1 fetches user
     * info using the returned at and uid as credentials; is_bind_mobile equal to 1 hands the
     * listener a JSON key from getMKey and completes empty, so onSuccess below is not called.
     */
    private void loginLocalByWB(String uid, String access_token, String refresh_token, WBUserInfoBean wbUserInfoBean) {
        RetrofitUtils.getInstance()
                .buildRetrofit(false, 5)
                .initService(WBService.class)
                .login(BodyUtils.buildWeiBoLoginBody(uid, access_token, refresh_token, wbUserInfoBean))
                .flatMap(new Function<BaseGsonBean<LoginThirdEntity>, ObservableSource<BaseGsonBean<UserInfoEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<UserInfoEntity>> apply(@NonNull BaseGsonBean<LoginThirdEntity> entityBaseGsonBean) throws Exception {
                        if (entityBaseGsonBean != null) {
                            // Both 0 and 200 count as success; for example errno 401 is emitted as
                            // new HttpThrowable(401) instead of continuing.
                            if (entityBaseGsonBean.getErrno() != 0 && entityBaseGsonBean.getErrno() != 200) {
                                return Observable.error(new HttpThrowable(entityBaseGsonBean.getErrno()));
                            } else if (entityBaseGsonBean.getData() != null) {
                                if (entityBaseGsonBean.getData().getIs_bind_mobile() != 1) {
                                    return RetrofitUtils.getInstance()
                                            .buildTokenRetrofit(entityBaseGsonBean.getData().getAt(), entityBaseGsonBean.getData().getUid(), 1)
                                            .initService(UserInfoService.class)
                                            .getUserInfo();
                                } else {
                                    // Without a login listener there is nobody to ask for binding,
                                    // so the stream errors instead of completing empty.
                                    if (onThirdLoginListener != null) {
                                        onThirdLoginListener.onThirdLoginBind(getMKey(access_token, uid, refresh_token, wbUserInfoBean));
                                        return Observable.empty();
                                    }
                                    return Observable.error(new NullPointerException("NullPointerException"));
                                }
                            } else {
                                return null;
                            }
                        } else {
                            return Observable.error(new NullPointerException("NullPointerException"));
                        }
                    }
                })
                .compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(appCompatActivity) {
                    @Override
                    public void onSuccess(UserInfoEntity userInfoEntity) {
                        // The platform tag LoginPlatform.WEIBO goes with the user info so the
                        // listener knows which provider signed in.
                        if (onThirdLoginListener != null) {
                            onThirdLoginListener.onThirdLoginSuccess(userInfoEntity, LoginPlatform.WEIBO);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (onThirdLoginListener != null) {
                            onThirdLoginListener.onThirdLoginFailed(throwable.getLocalizedMessage());
                        }
                    }
                });
    }

    //拿到用户信息后的openid，accesstoken
    private void getWBRemoteInfo(String openid, String accesstoken, String refresh_token) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isBind) {
                if (onThirdLoginBindListener != null) {
                    WBInfo wbInfo = new WBInfo();
                    wbInfo.setUid(openid);
                    wbInfo.setAccess_token(accesstoken);
                    onThirdLoginBindListener.goBindThird(App.getGson().toJson(wbInfo));
                }
            } else {
                getWBUserInfo(openid, accesstoken, refresh_token);
            }
        }
    }

    @Override
    public void releaseResource() {
        // After this, login, toBind and loginForShare would dereference null handlers, so the
        // object should not be reused.
        ssoHandler = null;
        shareHandler = null;
    }

    /**
     * Builds the JSON by string concatenation with ty fixed at "2", and a null value is written as
     * the text null. Example: token "a", uid "u", refresh "r", name "n", icon "i" give
     * {"ty":"2","at":"a","uid":"u","rt":"r","name":"n","iconurl":"i"}.
     */
    private String getMKey(String access_token, String uid, String refresh_token, WBUserInfoBean wbUserInfoBean) {
        StringBuilder mkey = new StringBuilder();
        mkey.append("{");
        mkey.append("\"ty\":\"" + 2 + "\"");
        mkey.append(",\"at\":\"" + access_token + "\"");
        mkey.append(",\"uid\":\"" + uid + "\"");
        mkey.append(",\"rt\":\"" + refresh_token + "\"");
        mkey.append(",\"name\":\"" + wbUserInfoBean.getName() + "\"");
        mkey.append(",\"iconurl\":\"" + wbUserInfoBean.getProfile_image_url() + "\"");
        mkey.append("}");
        return mkey.toString();
    }

    /**
     * Fetches the Weibo profile. On a null body the flow ends and no listener is called; a request
     * failure is reported to the login listener.
     */
    private void getWBUserInfo(String uid, String token, String refresh_token) {
        // The request runs on the io scheduler and results arrive on the main thread, so
        // loginLocalByWB is started from the main thread.
        RetrofitUtils.getInstance()
                .buildRetrofit(false, 6)
                .initService(WBService.class)
                .getWBUserInfo(uid, "YOUR_WEIBO_APP_KEY", token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<WBUserInfoBean>(appCompatActivity) {
                    @Override
                    public void onSuccess(WBUserInfoBean wbUserInfoBean) {
                        if (wbUserInfoBean != null) {
                            loginLocalByWB(uid, token, refresh_token, wbUserInfoBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (onThirdLoginListener != null) {
                            onThirdLoginListener.onThirdLoginFailed(throwable.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Listener for a raw SDK response: a non-empty JSON string is parsed into WBUserInfoBean,
     * stored, and then used for the server login just as getWBUserInfo's result is.
     */
    private class WBUserInfoImpl2 implements RequestListener {
        String uid;
        String accessToken;
        String refresh_token;

        public WBUserInfoImpl2(String uid, String accessToken, String refresh_token) {
            this.uid = uid;
            this.accessToken = accessToken;
            this.refresh_token = refresh_token;
        }

        @Override
        public void onComplete(String s) {
            if (!StringUtils.isNull(s)) {
                WBUserInfoBean wbUserInfoBean = App.getGson().fromJson(s, WBUserInfoBean.class);
                if (wbUserInfoBean != null) {
                    // Saves the raw profile string through SPUtils under the names last_user_info
                    // and last_weibo_info before the server login starts.
                    SPUtils.put("last_user_info", "last_weibo_info", s);
                    loginLocalByWB(uid, accessToken, refresh_token, wbUserInfoBean);
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {

        }
    }

    /**
     * 检测是否安装微博客户端
     *
     * @param context
     * @return true：已安装微博客户端 false：未安装微博客户端
     */
    public static boolean isWeiboInstalled(@NonNull Context context) {
        // Scans every installed package for com.sina.weibo, lowercasing with Locale.ENGLISH so the
        // match does not depend on the device locale; a null PackageManager counts as not
        // installed.
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm == null)
            return false;
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            if ("com.sina.weibo".equals(info.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }
}
