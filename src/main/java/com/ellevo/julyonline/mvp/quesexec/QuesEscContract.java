/*
 * Defines both sides of the question-practice screen. The View receives question data, a load
 * error message or the count of past wrong answers. The Presenter is built from an activity and
 * that View and must supply requestData.
 */
package com.ellevo.julyonline.mvp.quesexec;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.WrongNumBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface QuesEscContract {
    interface View extends BaseView {
        void onRequestDataSuccess(QuesEntity entity);

        void onRequestDataError(String msg);

        //请求过往错选择的个数的回调
        void onRequestWrongNumSuccess(WrongNumBean bean);
    }

    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        abstract void requestData();
    }
}
