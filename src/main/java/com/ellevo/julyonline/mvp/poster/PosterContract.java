/*
 * Defines the poster screen's contract: a presenter that fetches poster templates for an id, and a
 * view that receives either the list or an error message.
 */
package com.ellevo.julyonline.mvp.poster;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.PosterBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface PosterContract {
    abstract class Presenter extends BaseNewPresenter<View>{

        public Presenter(FragmentActivity activity, PosterContract.View view) {
            super(activity, view);
        }

        /**
         * Package-private, so only classes in this package can start a request.
         */
        abstract void requestData(int id);
    }

    interface View extends BaseView{
        void onRequestDataSuccess(List<PosterBean> list);
        void onRequestDataError(String message);
    }
}
