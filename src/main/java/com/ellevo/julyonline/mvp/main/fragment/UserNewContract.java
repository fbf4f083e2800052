/*
 * Pairs a presenter that loads the new-user gift list with a View that receives either that list
 * or an error message. The presenter is built from an activity and that View.
 */
package com.ellevo.julyonline.mvp.main.fragment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.UserGiftBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface UserNewContract {
    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }


        abstract void getUserNew();

    }

    interface View extends BaseView {
        void onRequestUsergiftsSuccess(List<UserGiftBean> list);

        void onRequestDataError(String string);

    }
}
