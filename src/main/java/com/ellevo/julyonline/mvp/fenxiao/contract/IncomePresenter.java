/*
 * Loads the IncomeBean list for an int pid through AccountMoneyService and hands it straight to
 * the view, or hands over the failure's localized message instead. No state is kept, so each call
 * is a separate request and results return only through the view's two callbacks.
 */
package com.ellevo.julyonline.mvp.fenxiao.contract;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.IncomeBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AccountMoneyService;

import java.util.List;

public class IncomePresenter extends IncomeContract.Presenter {
    public IncomePresenter(FragmentActivity activity, IncomeContract.View view) {
        super(activity, view);
    }

    @Override
    public void getIncomeOrder(int pid) {
        // Each call builds a new service through RetrofitUtils, and the shared buildGsonSchedule
        // transformer supplies the threading.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(AccountMoneyService.class)
                .getIncomeOrder(pid)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<IncomeBean>>(activity) {
                    @Override
                    public void onSuccess(List<IncomeBean> course) {
                        // The list goes to the view as received, with no null or empty check here.
                        view.onRequestDetailSuccess(course);
                    }

                    @Override
                    public void onFailed(HttpThrowable t) {
                        // The view gets only the message string from the failure.
                        view.onRequestDetailError(t.getLocalizedMessage());
                    }
                });

    }

}
