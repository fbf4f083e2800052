/*
 * Defines the contract for the account security screens. View lists the callbacks a presenter
 * reports through, mostly as success and failure pairs per request. Presenter is the abstract base
 * that takes an activity and its View and declares the requests a concrete presenter must provide.
 * SafeCodeActivity implements View and uses SafePresenter, calling bindPhoneSendCode and bindPhone
 * from here and also calling validCode and isBindPhoneNotValid on SafePresenter directly.
 */
package com.ellevo.julyonline.mvp.account.safe;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.PersonalBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.PersonalInfoBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface SafeContract {

    /**
     * SafeCodeActivity leaves the personal-info, validate and third-party callbacks empty and acts
     * only on the send, check and bind results.
     */
    interface View extends BaseView {
        void onRequestSuccess(BaseGsonBean baseGsonBean);

        void onRequestError(String msg);

        void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean);

        void getPersonalInfoFail(String error);

        void getPersonalBindInfoSuccess(PersonalBindPhone personalBindPhone);

        void getPersonalBindInfoFail(String error);

        void bindPhoneSuccess(BaseGsonBean baseGsonBean);

        void bindPhoneFail(String error);

        void validCodeSuccess(BaseGsonBean baseGsonBean);

        void validCodeFail(String error);

        void validateSuccess();

        void validateFail();

        void unBindThirdSuccess(BaseGsonBean baseGsonBean);

        void unBindThirdFail(String error);
    }

    /**
     * Concrete presenters such as SafePresenter are built with the activity and this View, then
     * pass both to BaseNewPresenter.
     */
    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * area_code is expected in the 00 form, for example "0086", which is how SafeCodeActivity
         * passes it.
         */
        public abstract void bindPhoneSendCode(String phone, String area_code);

        public abstract void validBindPhone(String phone);

        /**
         * SafeCodeActivity passes the verified code as code and 1 as bind_phone.
         */
        public abstract void bindPhone(String phone, String code, int isMobile, String areaCode, int bind_phone);

        public abstract void bindEmail(String email, String code, int is_valid);

        public abstract void sendBindEmailCode(String email);

        public abstract void setPwd(String pwd);

        public abstract void personalUserInfo();
    }
}
