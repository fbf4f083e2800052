/*
 * Connects the live-course list view to a presenter that fetches one page of courses by id, page
 * and page size, and reports success or failure back to the view.
 */
package com.ellevo.julyonline.mvp.livecourse.fragment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.LiveMoreEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface LiveItemContract {
    interface View extends BaseView {
        void onRequestDataSuccess(LiveMoreEntity liveMoreEntity);
        void onRequestDataError(String msg);
    }

    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }
        abstract void getData(int id,int page,int per_page);
    }
}
