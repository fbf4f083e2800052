/*
 * Loads the catalog for a course id through the Retrofit video service and forwards the outcome to
 * the view. The request is built, composed with RetrofitUtils.buildFastGsonSchedule and observed
 * with an observer bound to the activity. A non-null bean goes to getCatalogSuccess, and a
 * failure's message goes to getCatalogFail.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.VideoPlayService;

public class VideoCatalogPresenter extends VideoCatalogContract.Presenter {

    public VideoCatalogPresenter(FragmentActivity activity, VideoCatalogContract.View view) {
        super(activity, view);
    }

    @Override
    void getCataLog(int cid) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .getVideoCatalog(cid, 0)
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<VideoCatalogBean>(activity) {
                    @Override
                    public void onSuccess(VideoCatalogBean videoCatalogBean) {
                        // A null bean reaches neither callback, so the view stays in its current
                        // state, such as the loading state after a retry.
                        if (videoCatalogBean != null) {
                            view.getCatalogSuccess(videoCatalogBean);
                        }
                    }

                    @Override
                    public void onFailed(final HttpThrowable httpThrowable) {
                        view.getCatalogFail(httpThrowable.getMsg());
                    }
                });
    }
}
