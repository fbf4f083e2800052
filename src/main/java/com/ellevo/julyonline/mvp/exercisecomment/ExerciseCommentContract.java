/*
 * Pairs the comment screen with its presenter. The presenter, built on BaseNewPresenter with an
 * activity and a view, loads one page per requestData call, and the view receives either the
 * parsed page or an error message.
 */
package com.ellevo.julyonline.mvp.exercisecomment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface ExerciseCommentContract {
    abstract class Presenter extends BaseNewPresenter<ExerciseCommentContract.View> {
        public Presenter(FragmentActivity activity, ExerciseCommentContract.View view) {
            super(activity, view);
        }

        abstract void requestData(int ques_id, int page);
    }

    interface View extends BaseView {
        void onRequestDataSuccess(CommentDataBean dataBean);

        void onRequestDataError(String msg);
    }
}
