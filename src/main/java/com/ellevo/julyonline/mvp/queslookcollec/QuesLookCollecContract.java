/*
 * Defines both sides of the collection list screen. The View receives a page of collected items or
 * an error message. The Presenter is built from an activity and that View and must supply paged
 * requestData and a dispose that cancels pending work.
 */
package com.ellevo.julyonline.mvp.queslookcollec;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.CollectionEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

/**
 * 刷题收藏合同类
 */
public interface QuesLookCollecContract {
    interface View extends BaseView {
        void onRequestDataSuccess(CollectionEntity e);

        void onRequestDataError(String msg);

    }

    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        abstract void requestData(int page);

        abstract void dispose();
    }
}
