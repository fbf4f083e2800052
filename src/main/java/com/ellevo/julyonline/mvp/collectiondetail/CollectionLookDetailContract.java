/*
 * Pairs the collection detail screen's callbacks (collected ids loaded, load error text, add or
 * cancel outcome) with a presenter base built from the activity and view. Its requestData and
 * dispose are package-private, so only presenters in this package can implement or call them.
 */
package com.ellevo.julyonline.mvp.collectiondetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.CollectionIdEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface CollectionLookDetailContract {
    interface View extends BaseView {
        void onRequestDataSuccess(CollectionIdEntity entity);
        void onRequestDataError(String message);
        void onAddCollectionSuccess();
        void onCancelCollectionSuccess();
        void onAddOrCancelCollectionFailed();
    }

    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        abstract void requestData();
        abstract void dispose();
    }
}
