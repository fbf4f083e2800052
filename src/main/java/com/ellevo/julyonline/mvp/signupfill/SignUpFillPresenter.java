/*
 * Submits the user's sign-up details to the server and turns the reply into a view callback:
 * success when the reply's errno is 0, and an error message otherwise. The request runs on an
 * RxJava io thread and its result is delivered on the Android main thread, so the view is only
 * touched from the UI thread.
 */
package com.ellevo.julyonline.mvp.signupfill;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.bean.local.SignUpInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SignUpFillPresenter extends SignUpFillContract.Presenter {
    public SignUpFillPresenter(FragmentActivity activity, SignUpFillContract.View view) {
        super(activity, view);
    }

    @Override
    void fillUserInfo(final String userName,final  String qulicationNumber,final  String phone) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(NoneDataService.class)
                .fillUserInfo(userName,phone,qulicationNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> bean) {
                        if (bean != null) {
                            if (bean.getErrno() == 0) {
                                // SignUpInfo is built from the values that were sent, not from the
                                // response body.
                                view.onFillUserInfoSuccess(new SignUpInfo(userName,phone,qulicationNumber));
                            } else {
                                onFailed(new HttpThrowable(bean.getErrno()));
                            }
                        } else {
                            // A null reply is handled like a failure and gets a fixed message.
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onFillUserInfoError(throwable.getLocalizedMessage());

                    }
                });
    }

}
