/*
 * Pairs a view that gets each server result as a success or failure callback with a presenter that
 * is built from an activity and that view and must supply logout.
 */
package com.ellevo.julyonline.mvp.main.fragment.mine;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BadgeMyInfo;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface MineContract {

    interface View extends BaseView {

        void onLogoutSuccess();

        void onLogoutError(String msg);

        void getUserInfoSuccess(UserInfoEntity entity);

        void getUserInfoFail(String msg);

        void getMyInfoSuccess(BadgeMyInfo badgeMyInfo);

        /**
         * Unlike the other failure callbacks, this one carries no message.
         */
        void getMyInfoFail();

    }

    abstract class Presenter extends BaseNewPresenter<View>{

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * Package-private, so only code in this package can implement or call it.
         */
        abstract void logout();
    }
}
