/*
 * Contract for the income-record list: the view receives a list of IncomeBean or error text, and
 * the presenter base declares one loader taking an int pid.
 */
package com.ellevo.julyonline.mvp.fenxiao.contract;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.IncomeBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface IncomeContract {

    interface View extends BaseView {
        void onRequestDetailSuccess(List<IncomeBean> list);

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
         * Package-private, so only a presenter in this package can implement it; IncomePresenter
         * declares it public.
         */
        abstract void getIncomeOrder(int pid);
    }


}
