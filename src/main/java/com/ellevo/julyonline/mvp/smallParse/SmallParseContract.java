/*
 * Declares the screen's view callbacks for practice data, collection add or cancel, and AI
 * analysis results, plus the presenter base whose requestData(int) subclasses must provide.
 */
package com.ellevo.julyonline.mvp.smallParse;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.AistQuestion;
import com.ellevo.julyonline.api.retrofit.bean.SmallOtherEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface SmallParseContract {

    interface View extends BaseView {
        void onRequestDataSuccess(SmallOtherEntity smallOtherEntity);

        void onRequestDataError(String throwable);

        void onAddCollectionSuccess();

        void onCancelCollectionSuccess();

        void onAddOrCancelCollectionFailed();

        void onAistAnalysisSuccess(AistQuestion bean);

        void onAistAnalysisFail(String throwable);
    }

    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * Package-private, so only classes in this package can start the data request.
         */
        abstract void requestData(int categoryId);
    }
}
