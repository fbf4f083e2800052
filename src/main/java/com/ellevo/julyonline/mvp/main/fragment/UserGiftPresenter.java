/*
 * Loads the new-user gift list for the gift dialog's contract. It requests the user's gifts
 * through MainService. It then passes the list to the UserNewContract View, or on failure the
 * throwable's localized message. It makes the same request as MainPresenter.getUserNew but reports
 * to this narrower View.
 */
package com.ellevo.julyonline.mvp.main.fragment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.UserGiftBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.MainService;

import java.util.List;

public class UserGiftPresenter extends UserNewContract.Presenter {


    public UserGiftPresenter(FragmentActivity activity, UserNewContract.View view) {
        super(activity, view);
    }


    @Override
    void getUserNew() {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(MainService.class)
                .getUserGift()
                .compose(RetrofitUtils.<List<UserGiftBean>>buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<UserGiftBean>>(activity) {
                    @Override
                    public void onSuccess(List<UserGiftBean> data) {
                        // The list is forwarded as received, so the View must handle a null or
                        // empty result.
                        UserGiftPresenter.this.view.onRequestUsergiftsSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        UserGiftPresenter.this.view.onRequestDataError(throwable.getLocalizedMessage());
                    }
                });
    }

}
