/*
 * Pairs the view callbacks for loading question ids and for adding or cancelling a collection
 * entry with a presenter base whose requestData starts the id load.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.SmallErrorIdEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface SmallErrowDetailContract {

    interface View extends BaseView {

        void onRequestDataError(String msg);

        void onRequestDataSuccess(SmallErrorIdEntity entity);

        void onAddCollectionSuccess();

        void onCancelCollectionSuccess();

        void onAddOrCancelCollectionFailed();
    }

    abstract class Presenter extends BaseNewPresenter<SmallErrowDetailContract.View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * Package-private, so implementations and callers must sit in this package.
         */
        abstract void requestData();
    }
}
