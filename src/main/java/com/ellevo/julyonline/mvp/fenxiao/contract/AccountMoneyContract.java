/*
 * Pairs a view callback interface with an abstract presenter base for the account-money screen.
 * The view receives a loaded AccountMoneyBean or error text, a bound or not-bound signal, and a
 * recommended-course page or a failure. The presenter declares only getAccountMoney, so the other
 * callbacks are fed by extra public methods on AccountMoneyPresenter.
 */
package com.ellevo.julyonline.mvp.fenxiao.contract;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.AccountMoneyBean;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.OrderRecommendBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface AccountMoneyContract {

    interface View extends BaseView {
        void onRequestDetailSuccess(AccountMoneyBean order);

        void onRequestDetailError(String error);

        void onIsBind();

        void onNotBind();

        void onGetEmptyCourseSuccess(BaseGsonBean<OrderRecommendBean> list);

        void onGetEmptyCourseFailed();
    }

    /**
     * 表现层
     */
    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * Declared package-private, so implementations must sit in this package;
         * AccountMoneyPresenter widens it to public.
         */
        abstract void getAccountMoney(int pid);
    }


}
