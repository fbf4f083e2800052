/*
 * Defines the screen's two sides: the callbacks a view gets when a page load succeeds or fails,
 * and a presenter built on BaseNewPresenter with the activity and view, which loads pages and
 * releases the pending request.
 */
package com.ellevo.julyonline.mvp.smallcollec;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.CollectionEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface SmallCollecContract {
    interface View extends BaseView{
        void onRequestDataSuccess(CollectionEntity data);
        void  onRequestDataError(String message);
    }

    abstract class Presenter extends BaseNewPresenter<View>{
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * Fetches the given page; the result comes back through one of the View callbacks.
         */
        abstract void requestData(int page);
        abstract void dispose();
    }
}
