/*
 * Defines how the account login screen and its presenter talk to each other. View lists the
 * callbacks a screen implements to receive login, verification-code, password, phone-check and
 * third-party binding results. Presenter is an abstract BaseNewPresenter, built from an activity
 * and a View, that declares the login and password operations a concrete presenter must carry out.
 */
package com.ellevo.julyonline.mvp.account.login;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.ResThirdBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface AccountContract {
    interface View extends BaseView {
        void onAccountLoginSuccess(UserInfoEntity result);
        /**
         * Receives the failure text for a request; the presenter in this package often passes an
         * empty string, for example after asking for permission.
         */
        void onRequestError(String errorMsg);
        void toRequestPermission();
        void getValidateSuccess(BaseGsonBean result);
        void codeToRegister();
        void newUserToSet();
        void checkPhoneSuccess(BaseGsonBean result);
        void setPwdSuccess(BaseGsonBean result);
        void thirdBindSuccess(ResThirdBindPhone phone);
        void thirdBindFail(String errorMsg);
        void checkPhoneFail();
        void isBindSuccess(BaseGsonBean data);
    }
    abstract class Presenter extends BaseNewPresenter<View> {

        /**
         * Hands the hosting activity and the view to BaseNewPresenter; the subclass's request
         * callbacks later use them as activity and view.
         */
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        //一键登录
        public abstract void quickLogin(String phone,String area_code);
        //发送登录验证码
        public abstract void sendCode(String phone,String type,String area_code);
        //账号登录
        public abstract void login(String account, String password);
        //验证码登录
        public abstract void loginByCode(String account, String phoneCode,String area_code);
        //设置密码
        public abstract void setPassword(String account,String password,String password_confirm,String type,boolean areaCode);
    }
}
