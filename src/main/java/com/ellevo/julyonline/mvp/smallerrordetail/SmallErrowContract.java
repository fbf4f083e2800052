/*
 * Defines the presenter and view pair for one screen on the MVP base classes. The presenter is
 * built from a FragmentActivity and its View and must implement requestData. The View gets the
 * result through onRequestDataSuccess with a SmallErrorIdEntity, or through onRequestDataError
 * with a message string.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.SmallErrorIdEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface SmallErrowContract {

    abstract class Presenter extends BaseNewPresenter<SmallErrowContract.View> {

        public Presenter(FragmentActivity activity, SmallErrowContract.View view) {
            super(activity, view);
        }

        /**
         * Package-private abstract, so only presenters in this package can implement or call it.
         */
        abstract void requestData();
    }

    interface View extends BaseView {

        void onRequestDataSuccess(SmallErrorIdEntity smallErrorIdEntity);

        void onRequestDataError(String str);
    }
}
