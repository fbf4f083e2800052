/*
 * Defines the contract between the main screen and its presenter. The presenter is built from an
 * activity and a View, and it reports each request's outcome by calling one of the View's methods.
 * Update checking is the only step every Presenter must supply.
 */
package com.ellevo.julyonline.mvp.main;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.ApkUpdateEntity;
import com.ellevo.julyonline.api.retrofit.bean.DenierFloatGift;
import com.ellevo.julyonline.api.retrofit.bean.HomePopupData;
import com.ellevo.julyonline.api.retrofit.bean.UserGiftBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface MainContract {
    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * This method is package-private, so only presenters in this package can implement or call
         * it.
         */
        abstract void checkForUpdate();
    }

    interface View extends BaseView {
        void onCheckForUpdate(ApkUpdateEntity data);

        void onCheckForNotUpdate();

        void getHomeDataFail(String value);

        void getHomePopupData(HomePopupData data);

        void onRequestUsergiftsSuccess(List<UserGiftBean> list);

        void onRequestDataError(String string);

        void onDenierGiftSuccess(DenierFloatGift data);

        void onDenierGiftFail(String string);

        void onJudgeLoginSuccess();

        void onJudgeLoginFail(int errno);
    }
}
