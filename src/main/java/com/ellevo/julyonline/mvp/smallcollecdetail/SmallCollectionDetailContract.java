/*
 * Defines the detail screen's MVP pair. The view learns about the id-list load, with an error
 * message on failure, and about add or cancel collection, which share one failure callback. The
 * presenter must offer requestData and dispose.
 */
package com.ellevo.julyonline.mvp.smallcollecdetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.CollectionIdEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface SmallCollectionDetailContract {
    interface View extends BaseView {

        void onRequestDataSuccess(CollectionIdEntity idEntity);

        void onRequestDataError(String localizedMessage);

        void onCancelCollectionSuccess();

        void onAddCollectionSuccess();

        void onAddOrCancelCollectionFailed();
    }

    abstract class Presenter extends BaseNewPresenter<SmallCollectionDetailContract.View> {

        public Presenter(FragmentActivity activity, SmallCollectionDetailContract.View view) {
            super(activity, view);

        }
        abstract void dispose();

        abstract void requestData();
    }


}
