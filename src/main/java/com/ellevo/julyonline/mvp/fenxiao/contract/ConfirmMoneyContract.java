/*
 * Defines the confirm-money screen's contract: the view gets either a ConfirmMoneyBean or error
 * text, and the presenter base declares one loader keyed by an int pid.
 */
package com.ellevo.julyonline.mvp.fenxiao.contract;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.ConfirmMoneyBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface ConfirmMoneyContract {

    interface View extends BaseView {
        void onRequestDetailSuccess(ConfirmMoneyBean data);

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
         * Package-private abstract method, so only presenters in this package can implement it;
         * ConfirmMoneyPresenter makes it public.
         */
        abstract void getConfirmOrder(int pid);
    }


}
