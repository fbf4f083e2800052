/*
 * Fetches one page of live courses from LiveMoreService and passes the parsed LiveMoreEntity, or
 * the failure message, to the view. Each getData call makes its own request, so the caller chooses
 * which page comes next.
 */
package com.ellevo.julyonline.mvp.livecourse.fragment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.LiveMoreEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.LiveMoreService;

public class LiveItemPresenter extends LiveItemContract.Presenter {

    public LiveItemPresenter(FragmentActivity activity, LiveItemContract.View view) {
        super(activity, view);
    }

    @Override
    void getData(int id, int page, int per_page) {
        // The id, page and per_page values go to getLiveMore as they are. The response goes
        // through buildGsonSchedule, and results reach the observer tied to the activity.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(LiveMoreService.class)
                .getLiveMore(id,page,per_page)
                .compose(RetrofitUtils.<LiveMoreEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<LiveMoreEntity>(activity) {
                    @Override
                    public void onSuccess(LiveMoreEntity result) {
                        view.onRequestDataSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Only the localized message reaches the view on failure.
                        view.onRequestDataError(throwable.getLocalizedMessage());
                    }
                });
    }
}
