/*
 * Declares the contract between the purchase-record screen and its presenter. The view gets
 * callbacks for the purchase list, for recommended courses when an order is empty, and for
 * learning courses, each in a success and a failure form.
 */
package com.ellevo.julyonline.mvp.buyrecord;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.BuyRecordEntity;
import com.ellevo.julyonline.api.retrofit.bean.LearningEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface BuyRecordContract {
    interface View extends BaseView{
        void onRequestError(String message);
        void onRequestSuccess(BuyRecordEntity buyRecordEntity);

        void onGetEmptyCourseSuccess(BaseGsonBean<List<OrderEmptyBean>> data);

        void onGetEmptyCourseFailed();

        void getLearningDataSuccess(LearningEntity learningDatabean);

        void getLearningDataFail(String message);
    }

    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * Package-private, so only classes in this package can start the purchase-record request.
         */
        abstract void getBuyRecord();

    }
}
