/*
 * Loads a ConfirmMoneyBean for an int pid through AccountMoneyService and hands it to the view, or
 * hands over the failure's localized message instead. The presenter keeps no state, so each call
 * is a separate request, and the view's callbacks are the only way results come back.
 */
package com.ellevo.julyonline.mvp.fenxiao.contract;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.ConfirmMoneyBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AccountMoneyService;

public class ConfirmMoneyPresenter extends ConfirmMoneyContract.Presenter {
    public ConfirmMoneyPresenter(FragmentActivity activity, ConfirmMoneyContract.View view) {
        super(activity, view);
    }

    @Override
    public void getConfirmOrder(int pid) {
        // A new Retrofit service is built on every call; threading comes from the shared
        // buildGsonSchedule transformer.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(AccountMoneyService.class)
                .getConfirmOrder(pid)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<ConfirmMoneyBean>(activity) {
                    @Override
                    public void onSuccess(ConfirmMoneyBean data) {
                        // The bean is forwarded unchanged; the presenter does no checking of its
                        // contents.
                        view.onRequestDetailSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpThrowable t) {
                        // The view receives only the message text, not the throwable.
                        view.onRequestDetailError(t.getLocalizedMessage());
                    }
                });
    }

}
