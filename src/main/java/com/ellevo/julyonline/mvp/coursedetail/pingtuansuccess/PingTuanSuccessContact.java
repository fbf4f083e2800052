/*
 * Defines the PingTuanSuccess contract: the View receives either a fetched PingTuanSuccessBean or
 * an error message, and the Presenter, built on BaseNewPresenter with an activity and view, must
 * implement a fetch by course id.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface PingTuanSuccessContact {

    interface  View extends BaseView {
        void onError(String message);

        void onRequestDataSuccess(PingTuanSuccessBean data);
    }

    abstract class Presenter extends BaseNewPresenter<PingTuanSuccessContact.View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        abstract void getData(String courseId);
    }

}
