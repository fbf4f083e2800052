/*
 * Defines the link between the personal-edit screen and its presenter. The presenter loads and
 * saves user info, then reports each outcome through one of the four View callbacks: success or
 * error for each request.
 */
package com.ellevo.julyonline.mvp.personaledit;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.GetUserInfoBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.Map;

public interface PersonalEditContract {
    interface View extends BaseView {
        void onRequestDataSuccess(GetUserInfoBean bean);

        void onRequestDataError(String err);

        void saveUserInfoSuccess();

        void saveUserInfoFailed();
    }
    public abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }
        abstract void requestData();

        abstract void saveUserInfo(Map<String, String> map);

    }
}
