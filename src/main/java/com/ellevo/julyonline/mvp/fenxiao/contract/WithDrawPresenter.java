/*
 * Implements the withdrawal presenter by making two AccountMoneyService calls through
 * RetrofitUtils and sending each outcome to one of the view's callbacks. Both requests are built
 * the same way and pass the activity to RetrofitObserver. The view gets results only through the
 * onSuccess and onFailed overrides.
 */
package com.ellevo.julyonline.mvp.fenxiao.contract;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.WithDrawEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AccountMoneyService;

public class WithDrawPresenter extends WidthDrawContract.Presenter {
    public WithDrawPresenter(FragmentActivity activity, WidthDrawContract.View view) {
        super(activity, view);
    }

    @Override
    public void getWith() {
        // Fetches the withdrawal details. The WithDrawEntity goes to the view unchanged, and a
        // failure passes on only the throwable's localized message, which may be null.
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(AccountMoneyService.class)
                .getWith()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<WithDrawEntity>(activity) {
                    @Override
                    public void onSuccess(WithDrawEntity withDrawEntity) {
                        view.onRequestDetailSuccess(withDrawEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.onRequestDetailError(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void gotoWithDraw(Double money) {
        // Submits the amount as given, with no check here for null, zero or sign. The response
        // body is discarded, so the view learns only whether the call succeeded or failed.
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(AccountMoneyService.class)
                .gotoWithDraw(money)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        view.onWithDrawSuccess();
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.onWithDrawError(httpThrowable.getLocalizedMessage());
                    }
                });
    }
}
