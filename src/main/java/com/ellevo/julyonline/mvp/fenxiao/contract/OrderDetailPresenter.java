/*
 * Loads an OrderDetailBean for a String pid through AccountMoneyService and passes it to the view,
 * or passes the failure's localized message instead. The presenter keeps no state between calls,
 * so each call is an independent request that answers only through the view's callbacks.
 */
package com.ellevo.julyonline.mvp.fenxiao.contract;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AccountMoneyService;

public class OrderDetailPresenter extends OrderDetailContract.Presenter {
    public OrderDetailPresenter(FragmentActivity activity, OrderDetailContract.View view) {
        super(activity, view);
    }

    @Override
    public void getDetail(String pid) {
        // The service is rebuilt on every call, and the shared buildGsonSchedule transformer
        // provides the threading.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(AccountMoneyService.class)
                .getOrderDetail(pid)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<OrderDetailBean>(activity) {
                    @Override
                    public void onSuccess(OrderDetailBean course) {
                        // The bean goes to the view unchanged.
                        view.onRequestDetailSuccess(course);
                    }

                    @Override
                    public void onFailed(HttpThrowable t) {
                        // Only the localized message reaches the view.
                        view.onRequestDetailError(t.getLocalizedMessage());
                    }
                });

    }

}
