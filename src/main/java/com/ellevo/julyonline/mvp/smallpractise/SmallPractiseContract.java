/*
 * Sets out the small-practice screen's two halves. The view receives the practice list, the
 * results of adding or cancelling a collection, and AI question data, each with its own failure
 * callback. The presenter is built from an activity and a view and must supply requestData.
 */
package com.ellevo.julyonline.mvp.smallpractise;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.AiQuestionData;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface SmallPractiseContract {
    interface View extends BaseView {
        void onRequestDataSuccess(SmallPractiseEntity data);
        void onRequestDataError(String msg);

        void onCancelCollectionSuccess();
        void onAddCollectionSuccess();
        void onAddOrCancelCollectionFailed();

        void onAiQuestionSuccess(AiQuestionData data);
        void onAiQuestionFail(String msg);
    }
    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }
        /**
         * Package-private, so only classes in this package can override or call it; the presenter
         * here uses the id as the single argument of the practice-list request.
         */
        abstract void requestData(int type_id);
        }
}
