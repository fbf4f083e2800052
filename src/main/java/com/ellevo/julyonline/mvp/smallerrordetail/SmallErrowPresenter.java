/*
 * Loads the item list for SmallErrowDetail and forwards the result to the view. requestData calls
 * SmallWrongIdService.getIds(2) through RetrofitUtils. Success passes the entity to
 * onRequestDataSuccess, and failure passes the error's localized message to onRequestDataError.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorIdEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.SmallWrongIdService;

public class SmallErrowPresenter extends SmallErrowContract.Presenter {

    /**
     * The activity and view are handed to SmallErrowContract.Presenter, and requestData below uses
     * its activity and view fields.
     */
    public SmallErrowPresenter(FragmentActivity activity, SmallErrowContract.View view) {
        super(activity, view);
    }

    @Override
    protected void requestData() {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(SmallWrongIdService.class)
                .getIds(2)
                .compose(RetrofitUtils.<SmallErrorIdEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<SmallErrorIdEntity>(activity) {
                    @Override
                    public void onSuccess(SmallErrorIdEntity result) {
                        view.onRequestDataSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // getLocalizedMessage may return null, and the view passes it straight to
                        // a toast.
                        view.onRequestDataError(throwable.getLocalizedMessage());
                    }
                });

    }
}
