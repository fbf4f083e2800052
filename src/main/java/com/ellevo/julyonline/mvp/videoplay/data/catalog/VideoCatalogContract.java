/*
 * Pairs the catalog screen with its loader: the presenter's getCataLog takes a course id and
 * reports back through the view's success callback with the bean, or its failure callback with a
 * message.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface VideoCatalogContract {

    interface View extends BaseView {
        void getCatalogSuccess(VideoCatalogBean bean);

        void getCatalogFail(String msg);
    }

    abstract class Presenter extends BaseNewPresenter<VideoCatalogContract.View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * Package-private, so only classes in this package can start a load.
         */
        abstract void getCataLog(int cid);
    }
}
