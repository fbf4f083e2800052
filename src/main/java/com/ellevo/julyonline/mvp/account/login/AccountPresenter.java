/*
 * Drives the account screen's sign-in, registration and password flows through RetrofitUtils and
 * RxJava, and reports each outcome to AccountContract.View. Login flows chain two requests: a
 * LocalLoginService call returns an access token and uid, which build a token-bound client whose
 * getUserInfo result goes to onAccountLoginSuccess. One-tap login is split across calls:
 * quickLogin stores the phone number and area code in fields and asks a PhoneNumberAuthHelper for
 * a token, and tokenListener later reads those fields to verify the token and check binding. In
 * most flows, errno 409 calls toRequestPermission before an error is reported, and release
 * destroys the helper.
 */
package com.ellevo.julyonline.mvp.account.login;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AliVerifyPhone;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LocalUserInfo;
import com.ellevo.julyonline.api.retrofit.bean.RegistVerifyCode;
import com.ellevo.julyonline.api.retrofit.bean.ResThirdBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.LocalLoginService;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.mvp.account.PhoneVerificationUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements the contract's five abstract operations and adds further public flows, such as
 * registration, third-party login and binding, and password recovery checks, that callers reach
 * through this concrete type.
 */
public class AccountPresenter extends AccountContract.Presenter {
    /**
     * quickLogin captures the phone number and area code here, and tokenListener reads them when
     * the token arrives, so a second quickLogin before the first callback changes the number the
     * earlier token is checked against.
     */
    private String area_code,phoneNumber;
    /**
     * Auth helper obtained in quickLogin with tokenListener attached; it stays null until then,
     * and release destroys it only if it was set.
     */
    private PhoneNumberAuthHelper helper;
    /**
     * Receives the outcome of helper.getAuthToken; every view update it makes is posted through
     * activity.runOnUiThread.
     */
    private TokenResultListener tokenListener= new TokenResultListener() {
        @Override
        public void onTokenSuccess(String token) {
            // Sends the gateway token with the stored phoneNumber for server-side verification,
            // and only if that passes asks whether the number is bound.
            RetrofitUtils.getInstance().buildRetrofit(true,1)
                    .initService(LocalLoginService.class)
                    .verifyPhone(phoneNumber,token)
                    .flatMap(new Function<BaseGsonBean<AliVerifyPhone>, ObservableSource<BaseGsonBean>>() {
                        @Override
                        public ObservableSource<BaseGsonBean> apply(BaseGsonBean<AliVerifyPhone> bean) throws Exception {
                             // The check passes only when data, content and the gate verify result
                             // DTO are all present and its verifyResult equals "PASS"; any other
                             // response shape falls through to the error below.
                             if (bean != null && bean.getData() != null) {
                                if(bean.getData().getContent()!=null&&bean.getData().getContent().getGateVerifyResultDTO()!=null){
                                    if("PASS".equals(bean.getData().getContent().getGateVerifyResultDTO().getVerifyResult())){
                                        // The bind check uses the area_code field, so it reports
                                        // on the number given to the latest quickLogin.
                                        return  RetrofitUtils.getInstance().buildRetrofit(true, 5)
                                                .initService(LocalLoginService.class)
                                                .isBind(phoneNumber,area_code);
                                    }
                                }
                            }
                            // Turns a failed verification into an error emission carrying the
                            // response's errno and msg, so the subscriber takes its failure path
                            // instead of onSuccess.
                            return Observable.error(new HttpThrowable(bean.getErrno(), bean.getMsg()));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                        @Override
                        public void onSuccess(final BaseGsonBean data) {
                            // Posts the bind result to the UI thread; a null body produces no
                            // callback at all, so the view gets neither success nor error.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (data!=null){
                                        view.isBindSuccess(data);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailed(final HttpThrowable throwable) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Errno 409 asks the view for permission and then reports an
                                    // empty error message; any other errno shows the server's msg.
                                    if(throwable.getErrno()==409){
                                        view.toRequestPermission();
                                        view.onRequestError("");
                                    }else{
                                        view.onRequestError(throwable.getMsg());
                                    }
                                }
                            });
                        }
                    });
        }

        @Override
        public void onTokenFailed(String message) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.onRequestError("");
                }
            });
        }
    };

    public AccountPresenter(FragmentActivity activity, AccountContract.View view) {
        super(activity, view);
    }

    @Override
    public void quickLogin(String phoneNumber,String area_code) {
        this.area_code=area_code;
        this.phoneNumber=phoneNumber;
        // Fetches the helper from PhoneVerificationUtils with tokenListener, which is where the
        // result of getAuthToken is delivered.
        helper=PhoneVerificationUtils.getInstances().getHelper(tokenListener);
        InitResult result = helper.checkAuthEnvEnable();
        // A token is requested only when the environment check returns a result that allows 4G
        // auth; a null result or a refusal both end in onRequestError with an empty message and no
        // token request.
        if(result!=null){
            if(result.isCan4GAuth()){
                // The result arrives later through tokenListener, not as this method's return
                // value.
                helper.getAuthToken(10000);
            }else{
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.onRequestError("");
                    }
                });
            }
        }else{
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.onRequestError("");
                }
            });
        }
    }

    /**
     * areaCode is the first parameter here but is passed second to the service call. Both outcomes
     * go to checkPhoneSuccess: a failure reaches the view as a BaseGsonBean built from the error's
     * errno and msg.
     */
    public void checkMobile(String areaCode,String phone){
        RetrofitUtils.getInstance().buildRetrofit(true,5)
        .initService(LocalLoginService.class)
        .checkMobile(phone,areaCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
        @Override
        public void onSuccess(BaseGsonBean bean) {
            view.checkPhoneSuccess(bean);
        }

        @Override
        public void onFailed(HttpThrowable throwable) {
            view.checkPhoneSuccess(new BaseGsonBean(throwable.getErrno(),throwable.getMsg()));
        }
    });}
    @Override
    public void sendCode(String phoneNumber, String area_code, String type) {
        RetrofitUtils.getInstance().buildRetrofit(true, 5)
                .initService(LocalLoginService.class)
                .quiclLoginCode(phoneNumber, area_code, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean bean) {
                        if (bean != null) {
                            if (bean.getErrno() == 0) {
                                view.getValidateSuccess(bean);
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Errno 409 requests permission with an empty error. Other failures show a
                        // fixed Chinese failure message and are also reported to Bugly through
                        // CrashReport.
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.onRequestError("");
                        } else {
                            view.onRequestError("验证码发送失败");
                            CrashReport.postCatchedException(throwable);
                        }
                    }
                });
    }



    @Override
    public void login(String account, String password) {
        // The platform code from MobileInfo is sent as text by concatenating it with an empty
        // string; for example 2 becomes "2".
        int platformType= MobileInfo.getPlatform();
        RetrofitUtils.getInstance().buildRetrofit(false, 5)
                .initService(LocalLoginService.class)
                .accountLogin(platformType+"",account, password)
                .flatMap(new Function<BaseGsonBean<LocalUserInfo>, ObservableSource<BaseGsonBean<UserInfoEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<UserInfoEntity>> apply(BaseGsonBean<LocalUserInfo> bean) throws Exception {
                        // Only a non-null body with data moves on to the profile request. Unlike
                        // OldLoginByCode, errno is not checked here, so a body with data proceeds
                        // whatever its errno.
                        if(bean!=null&&bean.getData()!=null){
                            return RetrofitUtils.getInstance()
                                    .buildTokenRetrofit(bean.getData().getAccess_token(),bean.getData().getUid(),1)
                                    .initService(UserInfoService.class)
                                    .getUserInfo();
                        }else{
                            // Reached when data is missing; the error carries the login response's
                            // errno and msg.
                            return Observable.error(new HttpThrowable(bean.getErrno(), bean.getMsg()));
                        }

                    }
                })
                .compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(activity) {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        // A null entity produces neither success nor error, so the view gets no
                        // callback.
                        if(entity!=null){
                            view.onAccountLoginSuccess(entity);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.onRequestError("");
                        } else {
                            view.onRequestError(throwable.getMsg());
                        }
                    }
                });

    }

    @Override
    public void loginByCode(final String account, final String phoneCode,final String area_code) {

        RetrofitUtils.getInstance().buildRetrofit(true, 5)
                .initService(LocalLoginService.class)
                .regVerifyCode(account,phoneCode,area_code)
                .compose(RetrofitUtils.<RegistVerifyCode>buildGsonSchedule())
                .subscribe(new RetrofitObserver<RegistVerifyCode>(activity) {
                    @Override
                    public void onSuccess(RegistVerifyCode code) {
                        if (code != null) {
                            // For example, is_reg 1 continues to the code login, while is_reg 0 or
                            // any other value starts new-user setup through newUserToSet; a null
                            // result produces no callback.
                            if (code.getIs_reg() == 1) {
                                OldLoginByCode(account,phoneCode,area_code);
                            } else {
                                view.newUserToSet();
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.onRequestError("");
                        } else
                            view.onRequestError(throwable.getMsg());
                    }
                });
    }
    /**
     * Second step of code login: it logs in with the code and then loads the profile, sending the
     * same code that regVerifyCode already received, in a separate request.
     */
    public void OldLoginByCode(String account, String phoneCode,String area_code){
        int platformType = MobileInfo.getPlatform();
        RetrofitUtils.getInstance().buildRetrofit(true, 5)
                .initService(LocalLoginService.class)
                .codeLogin(platformType + "", account, phoneCode,area_code)
                .flatMap(new Function<BaseGsonBean<LocalUserInfo>, ObservableSource<BaseGsonBean<UserInfoEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<UserInfoEntity>> apply(BaseGsonBean<LocalUserInfo> bean) throws Exception {
                        // Requires errno 0 as well as data, which is stricter than the check in
                        // login; otherwise the error carries the body's errno and msg.
                        if (bean.getErrno() == 0&&bean.getData()!=null) {
                            return RetrofitUtils.getInstance()
                                    .buildTokenRetrofit(bean.getData().getAccess_token(), bean.getData().getUid(), 1)
                                    .initService(UserInfoService.class)
                                    .getUserInfo();
                        }else{
                            return Observable.error(new HttpThrowable(bean.getErrno(), bean.getMsg()));
                        }
                    }
                })
                .compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(activity) {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        if (entity != null) {
                            view.onAccountLoginSuccess(entity);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.onRequestError("");
                        } else
                            view.onRequestError(throwable.getMsg());
                    }
                });
    }

    /**
     * Registers an account with a password and phone code, then logs straight in by loading the
     * profile with the token and uid the registration returns.
     */
    public void registerNewAccount(String account,String password,String phoneCode){
        final int platformType= MobileInfo.getPlatform();
        RetrofitUtils.getInstance().buildRetrofit(true, 5)
                .initService(LocalLoginService.class)
                .register(account,password,platformType+"",phoneCode)
                .flatMap(new Function<BaseGsonBean<LocalUserInfo>, ObservableSource<BaseGsonBean<UserInfoEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<UserInfoEntity>> apply(BaseGsonBean<LocalUserInfo> bean) throws Exception {
                        // Same gate as OldLoginByCode: the chain continues only on errno 0 with
                        // non-null data.
                        if (bean.getErrno() == 0&&bean.getData()!=null) {
                            return RetrofitUtils.getInstance()
                                    .buildTokenRetrofit(bean.getData().getAccess_token(), bean.getData().getUid(), 1)
                                    .initService(UserInfoService.class)
                                    .getUserInfo();
                        }else{
                            return Observable.error(new HttpThrowable(bean.getErrno(), bean.getMsg()));
                        }
                    }
                })
                .compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(activity) {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        if (entity != null) {
                            view.onAccountLoginSuccess(entity);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.onRequestError("");
                        } else
                            view.onRequestError(throwable.getMsg());
                    }
                });
    }

    @Override
    public void setPassword(String account, String password, String password_confirm, String type, boolean areaCode) {
        RetrofitObserver observer= new RetrofitObserver<BaseGsonBean>(activity) {
            @Override
            public void onSuccess(BaseGsonBean bean) {
                if(bean!=null){
                    // A null response produces no callback, as in setAuthPhonePwd.
                    view.setPwdSuccess(bean);
                }
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                if (throwable.getErrno() == 409) {
                    view.toRequestPermission();
                    view.onRequestError("");
                } else
                    view.onRequestError(throwable.getMsg());
            }
        };
        if(areaCode) {
            RetrofitUtils.getInstance().buildRetrofit(true, 5)
                    .initService(LocalLoginService.class)
                    .setPwd(account, password, password_confirm,type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else{
            RetrofitUtils.getInstance().buildRetrofit(true, 5)
                    .initService(LocalLoginService.class)
                    .setEmailPwd(account, password, password_confirm)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }
    /**
     * Sets a password for a number checked by one-tap auth, sending the fixed type "sim" together
     * with the auth token.
     */
    public void setAuthPhonePwd(String phoneNumber, String area_code, String password, String token){
        RetrofitUtils.getInstance().buildRetrofit(true, 5)
                .initService(LocalLoginService.class)
                .authUpdatePwd(phoneNumber,area_code,password,"sim",token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean bean) {
                        if(bean!=null){
                            view.setPwdSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.onRequestError("");
                        } else
                            view.onRequestError(throwable.getMsg());
                    }
                });

    }
    /**
     * Logs in with a token and account through powerSuccess, then loads the profile. As in login,
     * only a null body or missing data stops the chain, not a non-zero errno.
     */
    public void powerSuccessLogin(String token,String account){
        int platformType=MobileInfo.getPlatform();
        RetrofitUtils.getInstance().buildRetrofit(true, 5)
                .initService(LocalLoginService.class)
                .powerSuccess(token,platformType+"",account)
                .flatMap(new Function<BaseGsonBean<LocalUserInfo>, ObservableSource<BaseGsonBean<UserInfoEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<UserInfoEntity>> apply(BaseGsonBean<LocalUserInfo> bean) throws Exception {
                        if(bean!=null&&bean.getData()!=null) {
                            return RetrofitUtils.getInstance()
                                    .buildTokenRetrofit(bean.getData().getAccess_token(), bean.getData().getUid(), 1)
                                    .initService(UserInfoService.class)
                                    .getUserInfo();
                        }else{
                            return Observable.error(new HttpThrowable(bean.getErrno(), bean.getMsg()));
                        }
                    }
                })
                .compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(activity) {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        if (entity != null) {
                            view.onAccountLoginSuccess(entity);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.onRequestError("");
                        } else
                            view.onRequestError(throwable.getMsg());
                    }
                });
    }
    /**
     * 第三方登录绑定手机号
     */
    public void thirdBindPhone(String openId, String phoneNumber, String area_code, String phoneCode){
        // Binds a phone to a third-party openId; its outcomes go to thirdBindSuccess and
        // thirdBindFail instead of the login callbacks.
        RetrofitUtils.getInstance().buildRetrofit(false, 5)
                .initService(LocalLoginService.class)
                .thirdBindMobile(openId,phoneNumber,area_code,phoneCode)
                .compose(RetrofitUtils.<ResThirdBindPhone>buildGsonSchedule())
                .subscribe(new RetrofitObserver<ResThirdBindPhone>(activity) {
                    @Override
                    public void onSuccess(ResThirdBindPhone phone) {
                        // The result goes to the view without a null check.
                        view.thirdBindSuccess(phone);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Errno 409 also asks for permission, with an empty message; other
                        // failures pass the throwable's getLocalizedMessage rather than getMsg.
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.thirdBindFail("");
                        } else
                            view.thirdBindFail(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 第三方登录
     */
    public void thirdBindLogin(String accessToken,int uid){
        // Third-party login already holds an access token and uid, so it skips the login request
        // and only loads the profile.
        RetrofitUtils.getInstance().buildTokenRetrofit(accessToken,uid,1)
                .initService(UserInfoService.class)
                .getUserInfo()
                .compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(activity) {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        if (entity != null) {
                            view.onAccountLoginSuccess(entity);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.onRequestError("");
                        } else
                            view.onRequestError(throwable.getMsg());
                    }
                });
    }

    /**
     * 第三方登录设置密码
     */
    public void  thirdSetPwd(int uid,String password,String phoneNumebr){
        // Sets a password for a third-party account identified by uid; the response goes to
        // setPwdSuccess without a null check.
        RetrofitUtils.getInstance().buildRetrofit(false, 5)
                .initService(LocalLoginService.class)
                .thirdSetPwd(uid,password,phoneNumebr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean bean) {
                        view.setPwdSuccess(bean);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.onRequestError("");
                        } else
                            view.onRequestError(throwable.getMsg());
                    }
                });
    }

    /**
     * 校验手机号是否注册？
     */
    public void verifyRegistedCode(final String phoneNumber, final String code, final String area_code){
        // A registered number logs in through OldLoginByCode. An unregistered one calls
        // loginByCode, which sends regVerifyCode again with the same arguments and, if the number
        // is still unregistered, ends in newUserToSet.
        RetrofitUtils.getInstance().buildRetrofit(false, 5)
                .initService(LocalLoginService.class)
                .regVerifyCode(phoneNumber,code,area_code)
                .compose(RetrofitUtils.<RegistVerifyCode>buildGsonSchedule())
                .subscribe(new RetrofitObserver<RegistVerifyCode>(activity) {
                    @Override
                    public void onSuccess(RegistVerifyCode result) {
                        if(result!=null){
                            if(result.getIs_reg()==1){
                                OldLoginByCode(phoneNumber,code,area_code);
                            }else{
                                // AccountPresenter.this names the presenter explicitly from inside
                                // the anonymous observer.
                                AccountPresenter.this.loginByCode(phoneNumber,code,area_code);
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.onRequestError("");
                        } else
                            view.onRequestError(throwable.getMsg());
                    }
                });
    }
    /**
     * Validates a phone for password recovery; any outcome other than a non-null body with errno 0
     * calls checkPhoneFail.
     */
    public void checkPhoneCode(String phoneNumber,String type,String areaCode){
        RetrofitUtils.getInstance().buildRetrofit(true, 5)
                .initService(LocalLoginService.class)
                .findPwdValidate(phoneNumber,type,areaCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean bean) {
                        if(bean!=null){
                            if(bean.getErrno()==0) {
                                view.checkPhoneSuccess(bean);
                            }else{
                                view.checkPhoneFail();
                            }
                        }else{
                            view.checkPhoneFail();
                        }
                    }
                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Both branches end in checkPhoneFail and drop the error text; only errno
                        // 409 adds the permission request first.
                        if (throwable.getErrno() == 409) {
                            view.toRequestPermission();
                            view.checkPhoneFail();
                        } else
                            view.checkPhoneFail();
                    }
                });
    }

    /**
     * Destroys the auth helper if quickLogin created one and does nothing before that.
     */
    public void release(){
        if(helper!=null){
            helper.onDestroy();
        }
    }
}
