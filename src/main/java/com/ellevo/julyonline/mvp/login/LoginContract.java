/*
 * Defines the phone-login contract between screen and presenter. The presenter offers login by
 * phone with or without a code, and the view receives either the fetched user info or an error
 * message.
 */
package com.ellevo.julyonline.mvp.login;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface LoginContract {

    abstract class Presenter extends BaseNewPresenter<LoginContract.View> {

        public Presenter(FragmentActivity activity,
                         LoginContract.View view) {
            super(activity, view);
        }

        public abstract void login(String phone, String code);

        public abstract void login(String phone);
    }

    interface View extends BaseView {
        void onRequestSuccess(UserInfoEntity bean);

        void onRequestError(String msg);
    }

}
