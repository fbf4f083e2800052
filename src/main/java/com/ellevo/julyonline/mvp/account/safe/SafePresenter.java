/*
 * Sends the account-security requests (phone, email, password and third-party binding,
 * verification codes, profile lookup) to the server and reports each outcome back to the
 * SafeContract.View it was built with. Every network method builds an AccountSafeService call and
 * subscribes a RetrofitObserver whose onSuccess/onFailed pair maps to one pair of view callbacks,
 * so several methods share the same view hooks. Some chains deliver a typed bean through
 * RetrofitUtils.buildGsonSchedule(), while others read a raw BaseGsonBean with io/main-thread
 * schedulers set inline. One-tap phone verification is stateful: checkPhone stores the number and
 * starts the gateway SDK, and tokenListener later reads that number to confirm the token with
 * LocalLoginService.
 */
package com.ellevo.julyonline.mvp.account.safe;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AliVerifyPhone;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.PersonalBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.PersonalInfoBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AccountSafeService;
import com.ellevo.julyonline.api.retrofit.service.LocalLoginService;
import com.ellevo.julyonline.common.utils.AESCBCUtil;
import com.ellevo.julyonline.mvp.account.PhoneVerificationUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the account-security screens; activity and view come from the
 * SafeContract.Presenter base and are used by every callback below.
 */
public class SafePresenter extends SafeContract.Presenter {
    /**
     * Gateway auth helper obtained in checkPhone, already wired to tokenListener; it is null until
     * checkPhone runs.
     */
    private PhoneNumberAuthHelper helper;
    /**
     * Number passed to the last checkPhone call, kept so tokenListener can send it with the SDK
     * token; a second checkPhone before the token arrives overwrites it.
     */
    private String phone;


    public SafePresenter(FragmentActivity activity, SafeContract.View view) {
        super(activity, view);
    }

    /**
     * Asks the server whether the account has a bound phone; the answer reaches the view through
     * onRequestSuccess, and callbacks run on the main thread because of observeOn.
     */
    public void isBindPhone() {
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .isBindPhone()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean != null) {
                            view.onRequestSuccess(baseGsonBean);

                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Error number 4219 is not shown as an error: it is wrapped into a
                        // BaseGsonBean with the same errno and message and passed to
                        // onRequestSuccess, so the view must tell it apart from a normal reply by
                        // its errno.
                        if (throwable.getErrno() == 4219) {
                            view.onRequestSuccess(new BaseGsonBean(throwable.getErrno(), throwable.getMsg()));
                        } else {
                            view.onRequestError(throwable.getLocalizedMessage());
                        }

                    }
                });
    }

    @Override
    public void personalUserInfo() {
        // Loads the profile as a typed PersonalInfoBean; a null bean is dropped silently, so the
        // view gets neither success nor failure in that case.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .personalInfo().compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<PersonalInfoBean>(activity) {
                    @Override
                    public void onSuccess(PersonalInfoBean personalInfoBean) {
                        if (personalInfoBean != null) {
                            view.getPersonalInfoSuccess(personalInfoBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getPersonalInfoFail(throwable.getLocalizedMessage());
                    }
                });
    }


    @Override
    public void bindPhone(String phone, String code, int type, String password, int isChange) {
        // Binds or changes the phone with a verification code and reports a typed
        // PersonalBindPhone through the getPersonalBindInfo* pair, the same pair used by bindEmail
        // and bindThird.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .bindPhone(phone, code, type, password, isChange).compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<PersonalBindPhone>(activity) {
                    @Override
                    public void onSuccess(PersonalBindPhone personalBindPhone) {
                        if (personalBindPhone != null) {
                            view.getPersonalBindInfoSuccess(personalBindPhone);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getPersonalBindInfoFail(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 不带验证码绑定或设置密码
     *
     * @param phone
     * @param code
     * @param password
     */
    public void isBindPhoneNotValid(String phone, String code, int type, String password, int isChange) {
        // Same bindPhone endpoint and arguments as bindPhone, but reads the reply as a plain
        // BaseGsonBean and reports through the bindPhoneSuccess/bindPhoneFail pair instead.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .bindPhone(phone, code, type, password, isChange)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean != null) {
                            view.bindPhoneSuccess(baseGsonBean);
                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.bindPhoneFail(throwable.getLocalizedMessage());
                    }
                });


    }

    @Override
    public void bindPhoneSendCode(String phone, String type) {
        // Requests an SMS code for the given phone; type is passed through to the service
        // unchanged.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .bindPhoneSendCode(phone, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        // A reply counts as success only when errno is 200; any other errno is
                        // turned into onRequestError with the server message, so the view never
                        // sees a non-200 bean here.
                        if (baseGsonBean != null && baseGsonBean.getErrno() == 200) {
                            view.onRequestSuccess(baseGsonBean);

                        } else {
                            view.onRequestError(baseGsonBean.getMsg());
                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onRequestError(throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void setPwd(String pwd) {
        // The password is encrypted with AESCBCUtil before it leaves the device; only the
        // encrypted string is sent to setPwd.
        String aesPwd = AESCBCUtil.encrypt(pwd);
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .setPwd(aesPwd)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        // As in bindPhoneSendCode, only errno 200 reaches onRequestSuccess, which
                        // is what SetPwdActivity relies on to close itself.
                        if (baseGsonBean != null && baseGsonBean.getErrno()==200) {
                            view.onRequestSuccess(baseGsonBean);
                        }else{
                            view.onRequestError(baseGsonBean.getMsg());
                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onRequestError(throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void bindEmail(String email, String code, int isChange) {
        // Email counterpart of bindPhone: same typed bean and the same getPersonalBindInfo*
        // callbacks, so the view cannot tell from the callback which one was called.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .bindEmail(email, code, isChange).compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<PersonalBindPhone>(activity) {
                    @Override
                    public void onSuccess(PersonalBindPhone personalBindPhone) {
                        if (personalBindPhone != null) {
                            view.getPersonalBindInfoSuccess(personalBindPhone);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getPersonalBindInfoFail(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 不带验证码绑定邮箱
     *
     * @param email
     * @param code
     */
    public void bindEmailNotValid(String email, String code, int isChange) {
        // Reports through bindPhoneSuccess/bindPhoneFail even though it binds an email, sharing
        // those hooks with isBindPhoneNotValid.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .bindEmail(email, code, isChange)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean != null) {
                            view.bindPhoneSuccess(baseGsonBean);
                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.bindPhoneFail(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 发送邮箱验证码
     *
     * @param email
     */
    @Override
    public void sendBindEmailCode(String email) {
        // Sends the email code; unlike bindPhoneSendCode, any non-null reply goes to
        // onRequestSuccess whatever its errno, so the view must check errno itself.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .sendEmailCode(email)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean != null) {
                            view.onRequestSuccess(baseGsonBean);
                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onRequestError(throwable.getLocalizedMessage());
                    }
                });
    }

    public void validCode(String phone, String code,String type) {
        // Checks an SMS code; the raw reply goes to validCodeSuccess without an errno check.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .validCode(phone, code, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean != null) {
                            view.validCodeSuccess(baseGsonBean);
                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.validCodeFail(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 校验邮箱验证码
     *
     * @param email
     * @param code
     */
    public void validEmailCode(String email, String code) {
        // Shares validCodeSuccess/validCodeFail with validCode, so one screen can handle phone and
        // email code checks with the same handlers.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .validEmailCode(email, code)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean != null) {
                            view.validCodeSuccess(baseGsonBean);
                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.validCodeFail(throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void validBindPhone(String phone) {
    }

    public void bindThird(int type, String openID, String accessToken, long expiredTime,
                          String nickName, int isChange) {
        // Binds a third-party account using the token data returned by that platform's login;
        // results go through the getPersonalBindInfo* pair like the other typed bind calls.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .bindThird(type, openID, accessToken, expiredTime, nickName, isChange)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<PersonalBindPhone>(activity) {
                    @Override
                    public void onSuccess(PersonalBindPhone bindPhone) {
                        if (bindPhone != null) {
                            view.getPersonalBindInfoSuccess(bindPhone);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getPersonalBindInfoFail(throwable.getLocalizedMessage());
                    }
                });
    }

    public void unBindThird(int type) {
        // Unbinds the third-party account of the given type; only the type is sent, and results
        // use their own unBindThird* pair.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(AccountSafeService.class)
                .unbindThird(type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean != null) {
                            view.unBindThirdSuccess(baseGsonBean);
                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.unBindThirdFail(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 阿里云手机一键校验
     *
     * @param phone
     */
    public void checkPhone(String phone) {
        // Stored before the SDK is touched, because tokenListener reads this field when the token
        // arrives.
        this.phone = phone;
        // The helper is fetched with tokenListener, so onTokenSuccess/onTokenFailed below receive
        // the result of getAuthToken.
        helper = PhoneVerificationUtils.getInstances().getHelper(tokenListener);
        // Environment check decides the path: a null result or one that cannot do 4G auth ends in
        // validateFail without any network call.
        InitResult initResult = helper.checkAuthEnvEnable();
        if (initResult != null) {
            if (initResult.isCan4GAuth()) {
                // Asynchronous: the outcome arrives later in tokenListener, not as a return value.
                helper.getAuthToken(10000);

            } else {
                // validateFail is posted with runOnUiThread, the same as every other result of
                // this flow, so the view is always updated on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.validateFail();

                    }
                });

            }

        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.validateFail();

                }
            });

        }
    }

    /**
     * Second half of checkPhone: on a token it asks the server to verify the stored phone with it,
     * and every outcome ends in exactly one validateSuccess or validateFail call.
     */
    private TokenResultListener tokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String tokenRet) {
            // Uses LocalLoginService rather than AccountSafeService, pairing the phone saved by
            // checkPhone with the SDK token string.
            RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(LocalLoginService.class)
                    .verifyPhone(phone, tokenRet)
                    .compose(RetrofitUtils.buildGsonSchedule())
                    .subscribe(new RetrofitObserver<AliVerifyPhone>(activity) {
                        @Override
                        public void onSuccess(AliVerifyPhone data) {
                            // Posted to the UI thread so that the view update happens there
                            // whichever thread delivers the reply.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each link of the content / gateVerifyResultDTO chain is
                                    // null-checked; a missing link counts as failure rather than
                                    // throwing.
                                    if (data != null && data.getContent() != null && data.getContent().getGateVerifyResultDTO() != null) {
                                        // Only the exact string "PASS" counts as verified; any
                                        // other value, including null, leads to validateFail.
                                        if ("PASS".equals(data.getContent().getGateVerifyResultDTO().getVerifyResult())) {
                                            view.validateSuccess();
                                        } else {
                                            view.validateFail();
                                        }
                                    } else {
                                        view.validateFail();
                                    }

                                }
                            });
                        }

                        @Override
                        public void onFailed(HttpThrowable throwable) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.validateFail();
                                }
                            });
                        }
                    });
        }

        @Override
        public void onTokenFailed(String msg) {
            // SDK token failure ends the same way as a failed server check, so the view sees a
            // single failure signal for all causes.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.validateFail();
                }
            });
        }
    };
}
