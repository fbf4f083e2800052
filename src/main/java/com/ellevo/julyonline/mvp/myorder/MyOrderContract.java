/*
 * Defines both sides of the order screen: a presenter that fetches a page of orders and
 * recommended courses, and a view that receives each result or failure through its own callback.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.MyOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface MyOrderContract {
    /**
     * View here is the contract's own interface below, not android.view.View.
     */
    abstract class Presenter extends BaseNewPresenter<View>{
        public Presenter(FragmentActivity activity, View baseView) {
            super(activity, baseView);
        }

        abstract void getMyOrders(int page,int pageSize);

        abstract void getRecommendCourse(int courseId);
    }

    interface View extends BaseView{

        void onRequestOrdersSuccess(MyOrderEntity data);

        void onRequestOrdersError(String desc);

        /**
         * Results of an order cancellation arrive through these delete callbacks.
         */
        void onDeleteOrderSuccess(BaseGsonBean data);

        void onDeleteOrderError(String desc);

        void onGetEmptyCourseSuccess(BaseGsonBean<List<OrderEmptyBean>> data);

        //推荐数据请求失败
        void onGetEmptyCourseFailed();

    }
}
