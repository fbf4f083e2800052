/*
 * Defines how the group-fill screen and its presenter talk to each other. The presenter gets the
 * activity and the view through BaseNewPresenter and declares three operations. Each operation
 * reports back through a success and error pair of View callbacks, and pay can end in
 * onRequestOrderSuccess, onPaySuccess or onPayError.
 */
package com.ellevo.julyonline.mvp.groupfill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.GroupFillInfoBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;
import com.ellevo.julyonline.thirdparty.pay.Pay;

public interface GroupFillContract {
    interface View extends BaseView {
        /**
         * Receives the launch values in the order the presenter reads them from saved state or
         * from the intent.
         */
        void onInitInfoSuccess(int price, int courseId, String oid, int rgoupStatus, int isGroup, int balanceAmount, boolean isBottomPrice);

        void onInitInfoError(String msg);

        void onGetUserGroupInfoSuccess(GroupFillInfoBean bean);

        void onGetUserGroupInfoError(String msg);

        void onRequestOrderSuccess(Object order, String oid);

        void onPaySuccess(String data);

        void onPayError(String error);
    }

    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, GroupFillContract.View view) {
            super(activity, view);
        }

        /**
         * These abstract methods are package-private, so only subclasses in this package can
         * implement them and only code in this package can call them.
         */
        abstract void initInfo(Intent intent, Bundle bundle);

        abstract void getUserGroupInfo();

        abstract void pay(Pay pay, int courseId, int groupId, String name, String phone, String qq, boolean isHb, int hb_num);
    }
}
