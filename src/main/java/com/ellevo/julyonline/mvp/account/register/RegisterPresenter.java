/*
 * Runs the network and carrier checks behind the registration screen and reports each outcome to
 * the view. checkMobile queries the server and passes both success and failure to
 * checkPhoneSuccess. validatePhone stores the number and asks the gateway auth helper for a token;
 * tokenListener then sends that token with the stored number to the server and maps the answer to
 * validateSuccess or validateFail. isBind looks up the binding state. The helper and stored number
 * are shared between validatePhone and the listener, and release frees the helper.
 */
package com.ellevo.julyonline.mvp.account.register;

import android.support.v4.app.FragmentActivity;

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

public class RegisterPresenter extends RegisterContract.Presenter {
    /**
     * Set by validatePhone and null until then, which release checks for.
     */
    private PhoneNumberAuthHelper helper;
    /**
     * Copy of the number given to validatePhone, read later by tokenListener when building the
     * verify request.
     */
    private String phoneNumber;

    public RegisterPresenter(FragmentActivity activity, RegisterContract.View view) {
        super(activity, view);
    }

    @Override
    public void isBind(String phone_num,String area_code) {
        RetrofitUtils.getInstance()
                .buildRetrofit(false, 5)
                .initService(LocalLoginService.class)
                .isBind(phone_num,area_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean emptyData) {
                        // A null body is treated like a network error, so the view falls back
                        // through onRequestError.
                        if(emptyData != null) {
                            view.getIsBindSuccess(emptyData);
                        }else{
                            view.onRequestError("网络异常");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onRequestError(throwable.getLocalizedMessage());
                    }
                });
    }



    @Override
    public void validatePhone(String num) {
        phoneNumber = num;
        // The helper is obtained with tokenListener, so the token requested below is delivered
        // there rather than returned.
        helper = PhoneVerificationUtils.getInstances().getHelper(tokenListener);
        InitResult initResult = helper.checkAuthEnvEnable();
        // Both a null environment result and one without 4G auth end in validateFail on the UI
        // thread, without requesting a token.
        if(initResult!= null){
            if(initResult.isCan4GAuth()){
                helper.getAuthToken(10000);
            }else{
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.validateFail();
                    }
                });
            }
        }else{
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.validateFail();
                }
            });
        }
    }

    /**
     * The service receives the area code before the phone number. Failures are wrapped into a
     * BaseGsonBean carrying the throwable's errno and message, so the view handles both outcomes
     * in checkPhoneSuccess.
     */
    public void checkMobile(String phoneNumber,String area_code){
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 5)
                .initService(LocalLoginService.class)
                .checkMobile(area_code,phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean data) {
                        view.checkPhoneSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.checkPhoneSuccess(new BaseGsonBean(throwable.getErrno(),throwable.getMsg()));
                    }
                });
    }

    private TokenResultListener tokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String jsonString) {
                // Sends the stored phoneNumber together with the token string for server-side
                // verification.
                RetrofitUtils.getInstance()
                        .buildRetrofit(true, 1)
                        .initService(LocalLoginService.class)
                        .verifyPhone(phoneNumber, jsonString)
                        .compose(RetrofitUtils.<AliVerifyPhone>buildGsonSchedule())
                        .subscribe(new RetrofitObserver<AliVerifyPhone>(activity) {
                            @Override
                            public void onSuccess(final AliVerifyPhone data) {
                                // Results are posted with runOnUiThread so the view callbacks run
                                // on the UI thread, whichever thread delivered them.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Success requires the content, its GateVerifyResultDTO
                                        // and a verifyResult equal to "PASS"; a missing level or
                                        // any other result counts as failure.
                                        if(data!=null&&data.getContent()!=null&&data.getContent().getGateVerifyResultDTO()!=null) {
                                            if("PASS".equals(data.getContent().getGateVerifyResultDTO().getVerifyResult())) {
                                                view.validateSuccess();
                                            }else{
                                                view.validateFail();
                                            }
                                        }else{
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
        public void onTokenFailed(String i) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.validateFail();
                }
            });
        }
    };

    /**
     * Destroys the auth helper when validatePhone created one, and does nothing if it never ran.
     */
    public void release(){
        if (helper != null) {
            helper.onDestroy();
        }
    }



}
