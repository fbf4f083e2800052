/*
 * Pairs a view that receives either the question data or the category report, each with a matching
 * error-message callback, with an abstract presenter bound to an activity and that view.
 */
package com.ellevo.julyonline.mvp.queslookfor;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.CateReportBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface QuesExecContract {

    interface View extends BaseView {
        void onRequestDataSuccess(QuesEntity entity);
        void onRequestDataError(String message);
        void getCateReportSuccess(CateReportBean bean);
        void getCateReportFail(String message);
    }

    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * Package-private, so only presenters in this package can implement or call it.
         */
        abstract void requestData();
    }

}
