/*
 * Contract for the order-detail screen: the view receives an OrderDetailBean or error text, and
 * the presenter base declares a loader keyed by a String pid.
 */
package com.ellevo.julyonline.mvp.fenxiao.contract;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface OrderDetailContract {

    interface View extends BaseView {
        void onRequestDetailSuccess(OrderDetailBean detail);

        void onRequestDetailError(String error);

    }

    /**
     * 表现层
     */
    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * Unlike the other contracts here, the key is a String; it is package-private, so
         * OrderDetailPresenter must stay in this package.
         */
        abstract void getDetail(String pid);
    }


}
