/*
 * Defines how the web screen and its presenter talk to each other. The presenter is tied to a
 * FragmentActivity and a View through BaseNewPresenter and starts requests by course id. The View
 * receives their results, or a failure text.
 */
package com.ellevo.julyonline.mvp.webvip;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface WebContract {
    interface View extends BaseView{
        void getDigstDataSuccess(BaseGsonBean<DigstUrlBean> gsonBean);
        /**
         * Both requests report errors through this single method.
         */
        void requestFail(String tip);
        void signUpSuccess(MyCartEntity coursePay);
    }

    abstract class Presenter extends BaseNewPresenter<WebContract.View> {

        public Presenter(FragmentActivity activity, WebContract.View view) {
            super(activity, view);
        }

        public abstract void getDigstData(int course_id);
        public abstract void signUp(int course_id);
    }
}
