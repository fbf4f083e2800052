/*
 * Defines both sides of the question-list screen. The view receives each loaded page, error
 * messages, and one combined call that carries the id list and the history position. The
 * presenter, built from an activity and a view, loads pages by kp_id and page number.
 */
package com.ellevo.julyonline.mvp.queslookforlist;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.QuesListEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface QuesLookForListContract {
    interface View extends BaseView {
        void onRequestDataSuccess(QueListBean bean);
        void onRequestDataError(String msg);
        void onRequestQueListIdAndHistorySuccess(QuesListEntity quesListEntity, HostoryBean bean);
    }
    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }
        abstract void requestData(int  kp_id, int page);
    }
}
