/*
 * Runs the forgot-account requests against the login service and reports each outcome to the view
 * on the main thread. The code checks, email-code sending and binding lookup subscribe on the IO
 * scheduler and deliver on the main thread. Phone ownership is checked in two stages.
 * validatePhone stores the number and asks the gateway auth helper for a token. The shared
 * tokenListener then sends the number and token to the server and reports validateSuccess only for
 * a PASS result. disponse drops the listener and destroys the helper when the screen goes away.
 */
package com.ellevo.julyonline.mvp.account.forget;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AliVerifyPhone;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.LocalLoginService;
import com.ellevo.julyonline.mvp.account.PhoneVerificationUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetAccountPresenter extends ForgetAccountContract.Presenter{
    /**
     * Assigned only by validatePhone, so disponse destroys it only if validatePhone has run at
     * least once.
     */
    private PhoneNumberAuthHelper helper;
    /**
     * Written by validatePhone and read later by the token listener, so the server always verifies
     * the number from the most recent validatePhone call.
     */
    private String phoneNumber;

    public ForgetAccountPresenter(FragmentActivity activity, ForgetAccountContract.View view) {
        super(activity, view);
    }

    @Override
    public void checkPhoneCode(String phone, String code, String uuid) {
        // Posts phone, code and uuid to findPwdValidate; results arrive on the main thread so the
        // view callbacks can update the UI directly.
        RetrofitUtils.getInstance().buildRetrofit(true,5).initService(LocalLoginService.class).findPwdValidate(phone, code, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean bean) {
                        if (bean != null){
                            Log.e("lyh", "checkphone: "+bean.getMsg() );
                            // Only errno 0 counts as success; a non-zero errno, a null body or a
                            // network failure all end in checkPhoneFail, so the view sees a single
                            // failure path.
                            if (bean.getErrno()==0){
                                view.checkPhoneSuccess(bean);
                            }else view.checkPhoneFail();
                        }else {
                            view.checkPhoneFail();
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.checkPhoneFail();
                    }
                });
    }

    @Override
    public void sendCode(String phone) {

    }

    @Override
    public void sendEmailCode(String phone) {
        RetrofitUtils.getInstance().buildRetrofit(false,5).initService(LocalLoginService.class).sendEmailCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        // A null body triggers no callback, so the view gets neither result; a
                        // non-null body is passed on unexamined, leaving any errno check to the
                        // view.
                        if (baseGsonBean != null){
                            view.sendCodeResult(baseGsonBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // getLocalizedMessage can return null, so the view may get a null message.
                        view.sendCodeFail(throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void checkEmailCode(String email, String code) {
        RetrofitUtils.getInstance().buildRetrofit(false,5).initService(LocalLoginService.class).checkEmailCode(email, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean bean) {
                        if (bean != null){
                            // Uses the same outcome mapping and the same phone callbacks as
                            // checkPhoneCode, so the view cannot tell an email check from a phone
                            // check by callback alone.
                            if (bean.getErrno()==0){
                                view.checkPhoneSuccess(bean);
                            }else view.checkPhoneFail();
                        }else {
                            view.checkPhoneFail();
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.checkPhoneFail();
                    }
                });
    }

    /**
     * Stage one of phone verification: the device must support carrier authentication before a
     * token is requested. Failures are posted with runOnUiThread, so validateFail reaches the view
     * on the main thread even if this is called elsewhere.
     */
    public void validatePhone(String phone){
        phoneNumber = phone;
        // The helper reports its token to tokenListener, which reads phoneNumber, so the number
        // must be stored before this call.
        helper = PhoneVerificationUtils.getInstances().getHelper(tokenListener);
        InitResult initResult = helper.checkAuthEnvEnable();
        if (initResult != null){
            if (initResult.isCan4GAuth()){
                // Returns without a result; the token or the failure arrives later in
                // tokenListener, with 10000 passed as the helper's timeout argument.
                helper.getAuthToken(10000);
            }else{
                Log.e("lyh", "register token not can 4g" );
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.validateFail();
                    }
                });

            }
        }else {
            Log.e("lyh", "register token init = null" );
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.validateFail();
                }
            });
        }
    }

    /**
     * Stage two of phone verification: turns the gateway token and the stored phoneNumber into a
     * server verifyPhone call and maps its answer onto validateSuccess or validateFail.
     */
    private TokenResultListener tokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {

            // Threading comes from buildGsonSchedule rather than explicit schedulers, and each
            // branch still wraps view calls in runOnUiThread so they land on the main thread.
            RetrofitUtils.getInstance().buildRetrofit(true,1).initService(LocalLoginService.class).verifyPhone(phoneNumber, s)
                    .compose(RetrofitUtils.buildGsonSchedule())
                    .subscribe(new RetrofitObserver<AliVerifyPhone>(activity) {
                        @Override
                        public void onSuccess(AliVerifyPhone data) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each level of content, then gateVerifyResultDTO, then
                                    // verifyResult is checked. Only the exact string PASS gives
                                    // validateSuccess. A missing level or any other value gives
                                    // validateFail. A null verifyResult is handled because equals
                                    // is called on the literal.
                                    if (data != null && data.getContent() != null && data.getContent()
                                            .getGateVerifyResultDTO() != null) {
                                        if ("PASS".equals(data.getContent()
                                                .getGateVerifyResultDTO()
                                                .getVerifyResult())) {
                                           view.validateSuccess();
                                        } else {
                                            Log.e("lyh", "register token service success != pass" );
                                            view.validateFail();
                                        }
                                    } else {
                                        Log.e("lyh", "register token service success data" );
                                        view.validateFail();
                                    }
                                }
                            });

                        }

                        @Override
                        public void onFailed(HttpThrowable throwable) {
                            Log.e("lyh", "register token service Failed: "+throwable.toString()+"msg: "+throwable.getMessage() );
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("lyh", "register token service Failed" );
                                    view.validateFail();
                                }
                            });
                        }
                    });
        }

        @Override
        public void onTokenFailed(String s) {
            // Any token failure reported by the helper, whatever its message, becomes validateFail
            // on the main thread.
            Log.e("lyh", "register token listener Failed:"+s );
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("lyh", "register token listener Failed" );
                    view.validateFail();
                }
            });
        }
    };

    /**
     * Called when the screen is torn down: clears the listener reference and releases the helper;
     * helper itself stays assigned afterwards.
     */
    public void disponse() {
        if (tokenListener != null) {
            tokenListener = null;
        }
        if (helper != null) {
            helper.onDestroy();
        }
    }

    public void isBindPhone(String phone,String uuid){
        // Asks the server whether the phone is bound for the given uuid. As in sendEmailCode, a
        // null body produces no callback and a non-null one is passed on whole.
        RetrofitUtils.getInstance().buildRetrofit(true,5).initService(LocalLoginService.class).isBind(phone, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean!=null){
                            view.isBindPhoneSuccess(baseGsonBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Network or server failures forward the throwable's localized message,
                        // which may be null.
                        view.isBindPhoneFail(throwable.getLocalizedMessage());
                    }
                });
    }

}
