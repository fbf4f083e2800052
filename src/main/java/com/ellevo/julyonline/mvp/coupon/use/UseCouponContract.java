/*
 * Declares the two sides of the coupon-selection screen: the View callbacks the presenter reports
 * results through, and an abstract Presenter built with a FragmentActivity and that View. Results
 * come back asynchronously through these callbacks, not as return values.
 */
package com.ellevo.julyonline.mvp.coupon.use;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CouponExpansionRes;
import com.ellevo.julyonline.api.retrofit.bean.CourseCouponEntity;
import com.ellevo.julyonline.api.retrofit.bean.UseCouponEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface UseCouponContract {
    interface View extends BaseView {
        void onBindCouponSuccess();

        void onBindCouponError(String msg);

        void onGetCourseCouponSuccess(CourseCouponEntity entity);

        void onGetCourseCouponError(String msg);

        /**
         * pos returns the row index given to useCoupon, so the view knows which row the result is
         * for.
         */
        void onUseCouponSuccess(UseCouponEntity entity, int pos);

        void onUseCouponError(String msg);

        /**
         * pos is the index passed to cancelCoupon; the activity clears that row's check mark.
         */
        void onCancelCouponSuccess(int pos);

        void onCancelCouponError(String msg);

        /**
         * Each entry is turned into a type-4 coupon row and put at the head of the valid list.
         */
        void couponExpansionSuccess(List<CouponExpansionRes> data);

        void endExpansionSuccess(BaseGsonBean bean);

        void endExpansionFail(String msg);
    }

    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        abstract void bindCoupon(String code);

        /**
         * courseID is 0 when the screen was opened without a course id.
         */
        abstract void getCouponByPage(int courseID);

        abstract void useCoupon(int courseID, int couponID, int pos);

        /**
         * Cancels whatever coupon is applied to the course; no coupon id is sent, only the row
         * index for the callback.
         */
        abstract void cancelCoupon(int courseID, int position);
    }
}
