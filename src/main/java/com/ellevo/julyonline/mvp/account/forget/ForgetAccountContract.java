/*
 * Declares both sides of the account-recovery screen. The presenter takes phone-code, email-code
 * and email-sending requests. The view receives each outcome through separate success and failure
 * callbacks. The presenter is built from the host activity and the view, which go to the base
 * presenter.
 */
package com.ellevo.julyonline.mvp.account.forget;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface ForgetAccountContract {
    interface View extends BaseView{
        /**
         * Gets the whole response so the screen can read its fields; the presenter also calls this
         * when an email code check succeeds.
         */
        void checkPhoneSuccess(BaseGsonBean bean);
        void checkPhoneFail();
        void validateSuccess();
        void validateFail();
        void sendCodeResult(BaseGsonBean bean);
        void isBindPhoneSuccess(BaseGsonBean bean);
        void isBindPhoneFail(String message);
        void sendCodeFail(String message);
    }
    abstract class Presenter extends BaseNewPresenter<View>{
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }
        public abstract void checkPhoneCode(String phone,String code,String type);
        public abstract void sendCode(String phone);
        public abstract void sendEmailCode(String email);
        public abstract void checkEmailCode(String email,String code);
    }
}
