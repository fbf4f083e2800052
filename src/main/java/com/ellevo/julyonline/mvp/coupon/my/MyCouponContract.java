/*
 * Declares the coupon screen's contract: View callbacks that receive each request's result or an
 * error message string, and an abstract Presenter built from the activity and that view.
 * MyCouponPresenter implements both abstract methods and adds further requests that report to the
 * other View callbacks.
 */
package com.ellevo.julyonline.mvp.coupon.my;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CouponExchangeEntity;
import com.ellevo.julyonline.api.retrofit.bean.CouponExpansionRes;
import com.ellevo.julyonline.api.retrofit.bean.MyCouponEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface MyCouponContract {
    interface View extends BaseView {
        void onRequestCouponSuccess(List<MyCouponEntity> dataList);

        void onRequestCouponError(String errorMsg);

        void onBindCouponSuccess(CouponExchangeEntity entity);

        void onBindCouponError(String errorMsg);

        void getCouponPriceSuccess(String price);

        void getCouponPriceFail(String errorMsg);

        void couponComposeSuccess(BaseGsonBean data);

        void couponComposeFail(String errorMsg);
        /**
         * couponExpansionSuccess has no failure counterpart here.
         */
        void couponExpansionSuccess(List<CouponExpansionRes> data);
        void endExpansionSuccess(BaseGsonBean data);
        void endExpansionFail(String error);
    }

    public abstract class Presenter extends BaseNewPresenter<MyCouponContract.View> {

        public Presenter(FragmentActivity activity, MyCouponContract.View view) {
            super(activity, view);
        }

        /**
         * status and page go straight to the coupon list request in MyCouponPresenter.
         */
        abstract void getCouponByPage(int status, int page);

        abstract void bindCoupon(String couponCode);
    }
}
