/*
 * Carries out registration for the screen. validateInput checks the form locally and reports one
 * message. register posts the details and getUserInfo fetches the profile with a token. Both
 * network calls run through RetrofitUtils' Gson schedule and report back through RetrofitObserver,
 * whose onSuccess and onFailed forward results to the view.
 */
package com.ellevo.julyonline.mvp.register;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.RegisterEntity;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.RegisterService;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;
import com.ellevo.julyonline.common.code.AppCode;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.utils.StringUtils;

public class RegisterPresenter extends RegisterContract.Presenter{

    public RegisterPresenter(FragmentActivity mActivity, RegisterContract.View view) {
        super(mActivity, view);
    }

    @Override
    public void register(String email, String nickname, String password) {
        RetrofitUtils.getInstance()
                .buildRetrofit(false,1)
                .initService(RegisterService.class)
                .register(BodyUtils.buildRegisterBody(nickname,email,password))
                .compose(RetrofitUtils.<RegisterEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<RegisterEntity>(activity) {
                    @Override
                    public void onSuccess(RegisterEntity data) {
                        view.onRegisterSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // The view receives only the error's localized message text.
                        view.onRegisterError(throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void validateInput(String email, String nickname, String password, String confirm) {
        // Every branch below overwrites this, so the default value is never used for the result.
        int code = AppCode.CODE_DEFAULT;

        // Checks run in order and only the first failure is reported. Example: a valid email with
        // an empty nickname and a mismatched confirm gives EMPTY_NICKNAME.
        if (!StringUtils.emailFormat(email)) {
            code = AppCode.Register.ILLEGAL_EMAIL;
        } else if (TextUtils.isEmpty(nickname)) {
            code = AppCode.Register.EMPTY_NICKNAME;
        } else if (TextUtils.isEmpty(password)) {
            code = AppCode.Register.EMPTY_PASSWORD;
        } else if (!TextUtils.equals(password, confirm)) {
            code = AppCode.Register.PASSWORD_NOT_EQUAL;
        } else {
            code = AppCode.CODE_SUCCESS;
        }

        if (code == AppCode.CODE_SUCCESS) {
            view.onValidateSuccess(email, nickname, password);
        } else {
            // The code is turned into a string resource id, then into the text shown to the user.
            view.onValidateError(ResUtils.getString(AppCode.getAppCodeMsg(code)));
        }
    }

    @Override
    public void getUserInfo(String token, int source) {
        // The token and source are passed to a Retrofit instance built to attach them to the
        // request.
        RetrofitUtils.getInstance()
                .buildTokenRetrofit(token,source,1)
                .initService(UserInfoService.class)
                .getUserInfo()
                .compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(activity) {
                    @Override
                    public void onSuccess(UserInfoEntity data) {
                        if (data != null){
                            view.onGetUserInfoSuccess(data);
                        }else {
                            // A null body is sent through onFailed, so the view always gets either
                            // a profile or an error message.
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onGetUserInfoError(throwable.getLocalizedMessage());
                    }
                });
    }
}
