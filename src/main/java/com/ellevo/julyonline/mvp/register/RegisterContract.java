/*
 * Defines the contract between the registration screen and its presenter. The view receives
 * success or error callbacks for sign-up, input checks and the user-info fetch. The presenter
 * takes the hosting activity and the view and declares the three matching actions.
 */
package com.ellevo.julyonline.mvp.register;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.RegisterEntity;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface RegisterContract {

    interface View extends BaseView {
        void onRegisterSuccess(RegisterEntity data);

        void onRegisterError(String error);

        /**
         * On success the checked values are passed back, so the view can go on to call register
         * with them.
         */
        void onValidateSuccess(String email, String nickname, String password);

        void onValidateError(String error);

        void onGetUserInfoSuccess(UserInfoEntity data);

        void onGetUserInfoError(String error);
    }

    /**
     * BaseNewPresenter is given the activity and the view; subclasses reach them as activity and
     * view.
     */
    abstract class Presenter extends BaseNewPresenter<View>{

        public Presenter(FragmentActivity mActivity, View view) {
            super(mActivity, view);
        }

        public abstract void register(String email , String nickname , String password);

        public abstract void validateInput(String email , String nickname , String password, String confirm);

        public abstract void getUserInfo(String token, int source);

    }
}
