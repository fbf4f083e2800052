/*
 * Loads one order's detail over Retrofit and passes the result to the view: onSuccess gives the
 * entity to onRequestDetailSuccess, and onFailed gives the error's localized message to
 * onRequestDetailError.
 */
package com.ellevo.julyonline.mvp.payonline.multi;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.OrderDetailEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.OrderDetailService;

public class PayOnlinePresenter extends PayOnlineContract.Presenter {

    public PayOnlinePresenter(FragmentActivity activity, PayOnlineContract.View view) {
        super(activity, view);
    }

    @Override
    void getOrderDetail(String orderno) {
        // buildGsonSchedule is applied for OrderDetailEntity before subscribing, with an observer
        // tied to the activity; the method returns at once and the result arrives later through
        // the two callbacks.
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(OrderDetailService.class)
                .getOrderDetail(orderno).compose(RetrofitUtils.<OrderDetailEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<OrderDetailEntity>(activity) {
                    @Override
                    public void onSuccess(OrderDetailEntity entity) {
                        view.onRequestDetailSuccess(entity);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onRequestDetailError(e.getLocalizedMessage());
                    }
                });

    }
}
