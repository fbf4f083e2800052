/*
 * Declares the view callbacks and presenter operations for binding a third-party login to a phone
 * number. The presenter checks the number with validatePhone and binds it with thirdBindPhone. The
 * view gets a success or failure callback for each stage: phone verification, binding, and the
 * login that follows binding.
 */
package com.ellevo.julyonline.mvp.account.bind;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.ResThirdBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface ThirdBindContract {

    interface View extends BaseView {

        void validateSuccess();

        void validateFail();

        void thirdBindPhoneSuccess(ResThirdBindPhone phone);

        void thirdBindPhoneFail(String localizedMessage);

        void onLoginSuccess(UserInfoEntity entity);

        void onLoginFail(String msg);

    }

    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        public abstract void validatePhone(String phoneNumber);

        /**
         * The activity passes its "mkey" intent extra as token and an area code such as "0086" as
         * areaCode.
         */
        public abstract void thirdBindPhone(String token, String phone, String areaCode);

    }

}
