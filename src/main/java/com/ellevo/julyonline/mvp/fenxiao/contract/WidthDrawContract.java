/*
 * Defines how the withdrawal screen is split: a view that gets detail and withdrawal results as
 * success or error callbacks, and a presenter bound to an activity and that view.
 */
package com.ellevo.julyonline.mvp.fenxiao.contract;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.WithDrawEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface WidthDrawContract {

    interface View extends BaseView{

        void onRequestDetailSuccess(WithDrawEntity withDrawEntity);
        void onRequestDetailError(String message);

        void onWithDrawSuccess();
        void onWithDrawError(String message);
    }

    abstract  class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * Package-private, so implementations must live in this package.
         */
        abstract   void getWith();
        abstract   void gotoWithDraw(Double money);
    }
}
