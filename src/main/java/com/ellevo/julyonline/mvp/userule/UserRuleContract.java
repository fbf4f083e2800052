/*
 * Defines the rule screen's contract: the view receives either the fetched rule text or an error
 * message, and the presenter, built from an activity and that view, starts the fetch.
 */
package com.ellevo.julyonline.mvp.userule;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface UserRuleContract {
    interface View extends BaseView {
        void onRequestSuccess(String rule);
        void onRequestError(String msg);
    }

    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        public abstract void getUserRule();
    }
}
