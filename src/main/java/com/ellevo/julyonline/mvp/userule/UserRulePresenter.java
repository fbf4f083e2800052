/*
 * Fetches the usage rule text over the network and hands the outcome to the contract's view.
 * getUserRule builds the Retrofit service, applies the shared scheduling transform for a String
 * result, and subscribes with an observer that is tied to the activity.
 */
package com.ellevo.julyonline.mvp.userule;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.UserRuleService;

public class UserRulePresenter extends UserRuleContract.Presenter {
    public UserRulePresenter(FragmentActivity activity, UserRuleContract.View view) {
        super(activity, view);
    }

    @Override
    public void getUserRule() {
        // On success the rule string is passed through unchanged. On failure only the throwable's
        // localized message reaches the view, so the view receives text and never the error
        // object.
        RetrofitUtils.getInstance().buildRetrofit(false, 1)
                .initService(UserRuleService.class)
                .getUserRule()
                .compose(RetrofitUtils.<String>buildGsonSchedule())
                .subscribe(new RetrofitObserver<String>(activity) {
                    @Override
                    public void onSuccess(String rule) {
                        view.onRequestSuccess(rule);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onRequestError(throwable.getLocalizedMessage());
                    }
                });
    }
}
