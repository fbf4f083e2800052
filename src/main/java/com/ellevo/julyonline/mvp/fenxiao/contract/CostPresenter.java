/*
 * Loads the CostBean list for an int pid through AccountMoneyService and passes it to the view as
 * received, or passes the failure's localized message instead. The presenter holds no state, so
 * repeated calls are independent requests and each answers through the view's callbacks.
 */
package com.ellevo.julyonline.mvp.fenxiao.contract;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CostBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AccountMoneyService;

import java.util.List;

public class CostPresenter extends CostContract.Presenter {
    public CostPresenter(FragmentActivity activity, CostContract.View view) {
        super(activity, view);
    }

    @Override
    public void getCostOrder(int pid) {
        // Every call builds a fresh service through RetrofitUtils and gets its threading from the
        // shared buildGsonSchedule transformer.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(AccountMoneyService.class)
                .getCostOrder(pid)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<CostBean>>(activity) {
                    @Override
                    public void onSuccess(List<CostBean> course) {
                        // The list is forwarded without null or empty checks, so the view must
                        // handle both.
                        view.onRequestDetailSuccess(course);
                    }

                    @Override
                    public void onFailed(HttpThrowable t) {
                        // Only the localized message text reaches the view.
                        view.onRequestDetailError(t.getLocalizedMessage());
                    }
                });

    }

}
