/*
 * Defines the presenter and view pair for this page. The presenter is built with an activity and a
 * view, and loads data by page size. The view receives either the list of beans or an error
 * string.
 */
package com.ellevo.julyonline.mvp.zanpage;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.ZanPageBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface ZanPageContract {
    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, ZanPageContract.View contract) {
            super(activity, contract);
        }

        /**
         * Package-private, so it can only be called from within this package.
         */
        abstract void requestData(int pagesize);
    }

    interface View extends BaseView {

        void onRequestDataSuccess(List<ZanPageBean> result);

        void onRequestDataError(String error);
    }
}
