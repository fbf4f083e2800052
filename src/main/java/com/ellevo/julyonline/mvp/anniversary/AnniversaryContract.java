/*
 * Defines the contract between the anniversary screen's view and its presenter: the presenter is
 * asked for deposit data by a type number, and the view receives deposit orders, coupons, details,
 * final-order results and error messages as callbacks.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.CartCreateOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.DepositCoupon;
import com.ellevo.julyonline.api.retrofit.bean.DepositDetailOrder;
import com.ellevo.julyonline.api.retrofit.bean.DepositOrderData;
import com.ellevo.julyonline.api.retrofit.bean.FinalOrderDetail;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface AnniversaryContract {

    /**
     * Built from the host activity and the view it reports to, both handed on to BaseNewPresenter.
     */
    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity mActivity, View activityView) {
            super(mActivity, activityView);
        }

        /**
         * Abstract and package-private, so an implementation must sit in this package and decides
         * what each type value selects.
         */
        abstract void getDepositData(int type);
    }

    /**
     * Result callbacks for the presenter's requests; getDataError carries a failure message
     * instead of data.
     */
    interface View extends BaseView {
        void getDepositOrderData(DepositOrderData data);

        void getDepositOrder(CartCreateOrderEntity data);

        void getDataError(String msg);

        void depositCouponShare(DepositCoupon coupon);

        void depositDetail(DepositDetailOrder data);

        void creatFinalOrder(CartCreateOrderEntity data);

        void finalOrderDetail(FinalOrderDetail data);
    }
}
