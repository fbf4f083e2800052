/*
 * Defines the two sides of the cart screen: a Presenter with cart fetch, delete and change
 * requests, and a View that answers each request through its own success or error callback.
 */
package com.ellevo.julyonline.mvp.mycart;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface MyCartContract {
    public interface View extends BaseView {
        void onGetCartsSuccess(MyCartEntity entity);

        void onGetCartsError(String errorMsg);

        /**
         * Receives back the position given to deleteCourse, so the view can tell which row the
         * reply is for.
         */
        void onDeleteCourseSuccess(int position, MyCartEntity entity);

        void onDeleteCourseError(String errorMsg);

        void onChangeCartSuccess(MyCartEntity entity);

        void onChangeCartError(String error);

        void onGetEmptyCourseSuccess(BaseGsonBean<List<OrderEmptyBean>> entity);

        void onGetEmptyCourseFailed();
    }

    /**
     * The abstract request methods have no access modifier, so only classes in this package can
     * call or override them.
     */
    public abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity mActivity, View mView) {
            super(mActivity, mView);
        }

        abstract void getCarts();

        abstract void deleteCourse(int position, int courseId);

        abstract void changeCart(String chooseIds);

    }
}
