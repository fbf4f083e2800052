/*
 * Defines both sides of the order detail screen. The view receives either the loaded
 * OrderDetailEntity or an error message. The presenter is built with an activity and that view and
 * offers getOrderDetail to start the load.
 */
package com.ellevo.julyonline.mvp.payonline.multi;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.OrderDetailEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface PayOnlineContract {
    interface View extends BaseView{
        void onRequestDetailSuccess(OrderDetailEntity entity);
        void onRequestDetailError(String e);
    }
    abstract class Presenter extends BaseNewPresenter<View>{

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }
        abstract void getOrderDetail(String orderNo);
    }
}
