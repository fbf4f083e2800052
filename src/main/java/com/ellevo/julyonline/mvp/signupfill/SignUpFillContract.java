/*
 * Pairs the presenter and the view of the sign-up fill screen. The presenter sends the entered
 * name, qulicationNumber and phone, and the view gets back either one success callback or one
 * error callback.
 */
package com.ellevo.julyonline.mvp.signupfill;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.bean.local.SignUpInfo;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface SignUpFillContract {
    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        abstract void fillUserInfo(String userName, String qulicationNumber, String phone);
    }

    interface View extends BaseView {
        void onFillUserInfoSuccess(SignUpInfo signUpInfo);

        void onFillUserInfoError(String msg);
    }
}
