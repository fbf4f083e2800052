/*
 * Fetches the page's list with Retrofit for a given page size and passes the outcome to the view.
 */
package com.ellevo.julyonline.mvp.zanpage;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.ZanPageBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.ZanPageService;

import java.util.List;

public class ZanPagePresenter extends ZanPageContract.Presenter {
    public ZanPagePresenter(FragmentActivity activity, ZanPageContract.View c) {
        super(activity, c);
    }

    @Override
    void requestData(int pagesize) {
        // The call chain builds the service, requests getList(pagesize), applies RetrofitUtils'
        // shared schedule transformer, and subscribes with an observer tied to the activity.
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(ZanPageService.class)
                .getList(pagesize)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<ZanPageBean>>(activity) {
                    @Override
                    public void onSuccess(List<ZanPageBean> result) {
                        // view is the ZanPageContract.View given to the constructor.
                        view.onRequestDataSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        // On failure, the view receives only the throwable's localized message as
                        // a string.
                        view.onRequestDataError(httpThrowable.getLocalizedMessage());
                    }
                });

    }
}
