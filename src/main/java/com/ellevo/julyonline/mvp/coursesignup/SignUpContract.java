/*
 * Defines the sign-up screen's MVP contract. The presenter gets an activity and a view at
 * construction and must implement two requests: loading the sign-up detail and creating an order
 * from an address string. The view receives each request's success or failure through separate
 * callbacks, including variants for free orders, group orders and single orders.
 */
package com.ellevo.julyonline.mvp.coursesignup;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.CartCreateOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleOrder;
import com.ellevo.julyonline.api.retrofit.bean.CoursesSignUpEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderBean;
import com.ellevo.julyonline.api.retrofit.bean.SingleOrderDetail;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface SignUpContract {
    /**
     * Activity and view are handed to the base presenter, which the concrete subclass uses to run
     * requests and report back.
     */
    abstract class Presenter extends BaseNewPresenter<SignUpContract.View> {
        public Presenter(FragmentActivity activity, SignUpContract.View view) {
            super(activity, view);
        }
        /**
         * Package-private, so only code in this package can start these requests through the
         * contract type.
         */
        abstract void getSignUpDetail();
        abstract void createOrder(String address);

    }

    /**
     * Detail loads and order creation each have their own error callback, so the screen can treat
     * a failed load differently from a failed order.
     */
    interface View extends BaseView {
        void onRequestDetailSuccess(CoursesSignUpEntity signUpEntity);

        void onRequestDetailError(String msg);

        void onCreateOrderSuccess(CartCreateOrderEntity createOrderEntity);

        void onCreateOrderPaySuccess();

        void onCreateOrderError(String msg);

        void onCreateGroupOrderSuccess(OrderBean orderBean);

        void onCreateSingleOrderSuccess(CourseSingleOrder courseSingleOrder);

        void getSingleOrderDetailSuccess(SingleOrderDetail singleOrderDetail);

        void getSingleOrderDetailFail(String localizedMessage);
    }
}
