/*
 * Defines the presenter and view sides of the answer screen: the presenter base is bound to an
 * activity and a view, and the view receives each request's outcome through a pair of success and
 * failure callbacks.
 */
package com.ellevo.julyonline.mvp.smallans;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.AistQuestion;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CateReportBean;
import com.ellevo.julyonline.api.retrofit.bean.SmallOtherEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface SmallAnswerContract {
    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * Package-private; the implementation reports its result through onRequestDataSuccess or
         * onRequestDataError.
         */
        abstract void requestOther(int code);
    }
    interface View extends BaseView{


        //获取其他答题结果
        void onRequestDataSuccess(SmallOtherEntity responseBody);
        /**
         * Carries the failure message; more than one request type reports through this callback.
         */
        void onRequestDataError(String msg);
        //提交AI结果
        void onSubmitAiSuccess(BaseGsonBean baseGsonBean);
        void  onSubmitAiFail(String msg);
        void onAistAnalysisSuccess(AistQuestion aistQuestion);
        void onAistAnalysisFail(String msg);
        void  getCateReportSuccess(CateReportBean cateReportBean);
        void getCateReportFail(String msg);
    }

}
