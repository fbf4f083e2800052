/*
 * Fetches PingTuanSuccessBean data for a course through Retrofit and relays the outcome to the
 * contract's View. A successful result is passed through unchanged, and a failure is reduced to
 * its localized message.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CourseDetailService;

public class PingTuanSuccessPresenter extends PingTuanSuccessContact.Presenter {
    public PingTuanSuccessPresenter(FragmentActivity activity, PingTuanSuccessContact.View view) {
        super(activity, view);
    }

    @Override
    void getData(String courseId) {
        // The activity and view used below are inherited from the base presenter and come from the
        // constructor. The activity is also handed to RetrofitObserver.
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(CourseDetailService.class)
                .getData(courseId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<PingTuanSuccessBean>(activity) {
                    @Override
                    public void onSuccess(PingTuanSuccessBean result) {
                        view.onRequestDataSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onError(e.getLocalizedMessage());
                    }
                });
    }
}
