/*
 * Runs the two personal-info network calls, loading the user's info and saving an edited field
 * map, and passes each result to the view. Each method builds a new observer, stores it in a field
 * and subscribes it to a request built through RetrofitUtils. Success and failure reach the view
 * only through these observers.
 */
package com.ellevo.julyonline.mvp.personaledit;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.GetUserInfoBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.PersonalEditService;

import java.util.Map;

public class PersonalEditPresenter extends PersonalEditContract.Presenter {

    RetrofitObserver observer;
    RetrofitObserver observerSave;

    public PersonalEditPresenter(FragmentActivity activity, PersonalEditContract.View view) {
        super(activity, view);
    }

    @Override
    void requestData() {
        // Each call replaces the previous observer, so the field holds only the latest one.
        // onFailed passes the throwable's localized message to the view.
        observer = new RetrofitObserver<GetUserInfoBean>(activity) {
            @Override
            public void onSuccess(GetUserInfoBean bean) {
                view.onRequestDataSuccess(bean);
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                view.onRequestDataError(throwable.getLocalizedMessage());
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(PersonalEditService.class)
                .getUserInfo()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(observer);
    }

    @Override
    void saveUserInfo(Map<String, String> map) {
        // A failed save sends no message to the view, only the failed callback. The map is sent as
        // given.
        observerSave = new RetrofitObserver<String>(activity) {
            @Override
            public void onSuccess(String t) {
                view.saveUserInfoSuccess();
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                view.saveUserInfoFailed();
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(PersonalEditService.class)
                .saveUserInfo(map)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(observerSave);
    }
}
