/*
 * Defines how the phone registration screen and its presenter talk to each other. The presenter
 * runs the bind lookup and the phone validation. The view receives the bind result, request
 * errors, the validation outcome and the phone check result through the callbacks below.
 */
package com.ellevo.julyonline.mvp.account.register;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface RegisterContract {

    interface View extends BaseView {
        void getIsBindSuccess(BaseGsonBean bean);

        void onRequestError(String message);

        void validateSuccess();

        void validateFail();//验证流程失败

        void checkPhoneSuccess(BaseGsonBean status);


    }

    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }


        public abstract void isBind(String phone_num, String area_code);

        public abstract void validatePhone(String s);
    }
}
