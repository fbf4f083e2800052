/*
 * Binds a third-party account to a phone number in two stages. validatePhone first stores the
 * number, then obtains a PhoneNumberAuthHelper wired to tokenListener, checks that the network
 * allows mobile-data authentication, and requests a token. When the token arrives, the listener
 * sends the stored number and the token to verifyPhone, and the verify result decides between
 * validateSuccess and validateFail. thirdBindPhone and thirdBindLogin each make one request and
 * report the outcome to the view. release destroys the helper.
 */
package com.ellevo.julyonline.mvp.account.bind;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AliVerifyPhone;
import com.ellevo.julyonline.api.retrofit.bean.ResThirdBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.LocalLoginService;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;
import com.ellevo.julyonline.mvp.account.PhoneVerificationUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;

public class ThirdBindPresenter extends ThirdBindContract.Presenter {
    /**
     * Replaced on each validatePhone call and destroyed by release().
     */
    private PhoneNumberAuthHelper helper;
    /**
     * Written by validatePhone and read later by tokenListener when the token arrives. A second
     * call before the token returns overwrites it, so the verification uses the newer number.
     */
    private String phoneNumber;

    public ThirdBindPresenter(FragmentActivity activity, ThirdBindContract.View view) {
        super(activity, view);
    }

    @Override
    public void validatePhone(final String phoneNumber) {
        // Stored before any token request, because onTokenSuccess builds its request from this
        // field.
        this.phoneNumber = phoneNumber;
        helper = PhoneVerificationUtils.getInstances().getHelper(tokenListener);
        //检查终端网络环境是否可以进行一键登录
        InitResult initResult = helper.checkAuthEnvEnable();
        // A null init result and an environment without mobile-data auth both lead to
        // validateFail, posted to the activity's UI thread.
        if (null != initResult) {
            if (initResult.isCan4GAuth()) {
                //允许移动数据认证时获取认证token
                helper.getAuthToken(10000);
            } else {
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
     * Receives the helper's token result. Success leads to a server-side check of the number;
     * token failure leads straight to validateFail.
     */
    private TokenResultListener tokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            // Pairs the token s with phoneNumber as stored by validatePhone. Both result callbacks
            // post to the UI thread before touching the view.
            RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(LocalLoginService.class).verifyPhone(phoneNumber, s)
                    .compose(RetrofitUtils.<AliVerifyPhone>buildGsonSchedule()).subscribe(new RetrofitObserver<AliVerifyPhone>(activity) {
                @Override
                public void onSuccess(final AliVerifyPhone data) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null at any level of data, content or GateVerifyResultDTO counts
                            // as failure. Only the exact string "PASS" succeeds; any other value,
                            // including null, fails.
                            if (data != null && data.getContent() != null && data.getContent().getGateVerifyResultDTO() != null) {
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
                public void onFailed(HttpThrowable httpThrowable) {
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
        public void onTokenFailed(String s) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.validateFail();
                }
            });
        }
    };

    @Override
    public void thirdBindPhone(String token, String phone, String areaCode) {
        // Sends the fixed type argument "SIM" with the token, phone and area code. Unlike the
        // verification path, results go to the view without runOnUiThread.
        RetrofitUtils.getInstance().buildRetrofit(true, 5).initService(LocalLoginService.class)
                .thirdBindMobile(token, phone, "SIM", areaCode).compose(RetrofitUtils.<ResThirdBindPhone>buildGsonSchedule())
                .subscribe(new RetrofitObserver<ResThirdBindPhone>(activity) {
                    @Override
                    public void onSuccess(ResThirdBindPhone phone) {
                        view.thirdBindPhoneSuccess(phone);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.thirdBindPhoneFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Uses the token and uid returned by the bind call to authenticate the user-info request.
     */
    public void thirdBindLogin(String token, int uid, final String areaCode) {
        RetrofitUtils.getInstance().buildTokenRetrofit(token, uid, 1).initService(UserInfoService.class).
                getUserInfo().compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule()).subscribe(new RetrofitObserver<UserInfoEntity>(activity) {
            @Override
            public void onSuccess(UserInfoEntity data) {
                // A null body calls neither view method, so the view receives no result for that
                // request.
                if (data != null) {
                    view.onLoginSuccess(data);
                }
            }

            @Override
            public void onFailed(HttpThrowable httpThrowable) {
                view.onLoginFail(httpThrowable.getMsg());
            }
        });
    }

    /**
     * Does nothing when validatePhone never ran, because helper is still null.
     */
    public void release() {
        if (helper != null) {
            helper.onDestroy();
        }
    }
}
