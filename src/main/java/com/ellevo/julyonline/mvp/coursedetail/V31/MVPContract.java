/*
 * Defines the contract between the course-detail screen and its presenter. The presenter loads the
 * course id, the course detail and the cart count, adds to the cart and signs up. It reports each
 * outcome through a matching success or error callback on View.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CartNumEntity;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface MVPContract {
    interface View extends BaseView {
        /**
         * The second value is the package id on the launch path, or the saved select_position when
         * state is restored.
         */
        void onGetCourseIDSuccess(int course_id, int course_package_id);

        void onGetCourseIDError(String Exception);

        void onGetCourseDetailSuccess(CourseDetailV32Entity courseDetailBean);

        void onGetCourseDetailError(String Exception);

        void onGetCartNoSuccess(CartNumEntity cartNumEntity);

        void onGetCartNoError(String Exception);

        void onAdd2CartSuccess();

        void onAdd2CartError(String Exception);

        void onSignUpSuccess();

        void onSignUpError(String Exception);

        void getDigstUrlSuccess(BaseGsonBean<DigstUrlBean> bean);
    }

    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * These methods are package-private abstract, so only subclasses in this package can
         * implement them.
         */
        abstract void getCourseID(Intent intent, Bundle savedInstanceState, int course_package_id);

        abstract void getCourseDetail(int courseID);

        abstract void getCartNum();

        abstract void add2Cart(int course_id);

        abstract void signUp(boolean isCart, int course_id);
    }
}
