/*
 * Fetches the poster templates for an id over Retrofit and passes the result to the contract view.
 * requestData builds a RetrofitObserver and subscribes it. The observer sends success to
 * onRequestDataSuccess, and sends failure to onRequestDataError with the throwable's localized
 * message. dispose cancels the latest subscription.
 */
package com.ellevo.julyonline.mvp.poster;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.PosterBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.HaiBaoService;

import java.util.List;

public class PosterPrsenter extends PosterContract.Presenter {
    private RetrofitObserver<List<PosterBean>> observer;

    public PosterPrsenter(FragmentActivity activity, PosterContract.View view) {
        super(activity, view);
    }

    @Override
    void requestData(int id) {
        // Each call replaces observer, so dispose can cancel only the most recent request.
        observer = new RetrofitObserver<List<PosterBean>>(activity) {
            @Override
            public void onSuccess(List<PosterBean> posterBean) {
                view.onRequestDataSuccess(posterBean);
            }

            @Override
            public void onFailed(HttpThrowable httpThrowable) {
                view.onRequestDataError(httpThrowable.getLocalizedMessage());
            }
        };
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(HaiBaoService.class)
                .getPoster(id)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(observer);
    }
    public void dispose() {
        // Does nothing when no request has been made yet or when the latest one is already
        // disposed.
        if (observer != null && !observer.disposable.isDisposed()) {
            observer.disposable.dispose();
        }
    }
}
