/*
 * Defines the contract between the question detail screen and its presenter. The presenter starts
 * a recommendation request by knowledge-point ID and releases its subscriptions. The view receives
 * either the recommendation list or an error message, along with the results of adding or
 * cancelling a collection.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.ArrayList;

public interface QuesLookDetailContract {

    /**
     * Both abstract methods are package-private, so only a presenter in this package can implement
     * them.
     */
    abstract class Presenter extends BaseNewPresenter<QuesLookDetailContract.View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        //销毁资源 取消订阅
        abstract void dispose();

        //请求数据
        abstract void requestData(int kpId);

    }

    interface View extends BaseView {

        void onRequestDataSuccess(ArrayList<RecommendCourseBean> beanList);

        void onRequestDataError(String msg);

        void onAddCollectionSuccess();

        /**
         * One callback covers failures of both adding and cancelling, so the view cannot tell
         * which request failed.
         */
        void onAddOrCancelCollectionFailed();

        void onCancelCollectionSuccess();
    }

}
