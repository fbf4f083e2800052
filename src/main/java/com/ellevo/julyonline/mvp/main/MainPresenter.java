/*
 * Issues the main screen's network requests and hands each result to the View. Each method builds
 * a service from the shared RetrofitUtils instance and subscribes a RetrofitObserver tied to the
 * activity. That observer routes onSuccess and onFailed to a matching pair of View callbacks, and
 * no state is kept between calls. Only checkForUpdate adds logic of its own, comparing version
 * codes with the stored skip setting.
 */
package com.ellevo.julyonline.mvp.main;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.ApkUpdateEntity;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.DenierFloatGift;
import com.ellevo.julyonline.api.retrofit.bean.HomePopupData;
import com.ellevo.julyonline.api.retrofit.bean.UserGiftBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.BindPushTokenService;
import com.ellevo.julyonline.api.retrofit.service.MainService;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.AppPackage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainPresenter extends MainContract.Presenter {
    public MainPresenter(FragmentActivity activity, MainContract.View view) {
        super(activity, view);
    }

    @Override
    void checkForUpdate() {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(MainService.class)
                .checkForUpdate()
                .compose(RetrofitUtils.<ApkUpdateEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<ApkUpdateEntity>(activity) {
                    @Override
                    public void onSuccess(ApkUpdateEntity data) {
                        // A null body leaves the View without any callback, unlike every other
                        // outcome of this request.
                        if (data != null) {
                            int serverVersionCode = data.getVersionCode();// 服务器版本号
                            // Reads the version the user chose to skip, which is -1 when nothing
                            // has been stored.
                            int ignoeVersionCode = (int) SPUtils.get("user_setting", "ignore_version_code", -1);
                            int appLocalVersionCode = AppPackage.getVersionCode(MainPresenter.this.activity);

                            // The View is prompted only when the server is newer and that exact
                            // version was not skipped. For example, server 12, local 10 and
                            // skipped 12 give onCheckForNotUpdate. Skipped -1 or 11 gives
                            // onCheckForUpdate. Server 10 and local 10 give onCheckForNotUpdate.
                            if (serverVersionCode > appLocalVersionCode) {
                                if (ignoeVersionCode == serverVersionCode) {
                                    MainPresenter.this.view.onCheckForNotUpdate();
                                } else {
                                    MainPresenter.this.view.onCheckForUpdate(
                                           data);
                                }
                            } else {
                                MainPresenter.this.view.onCheckForNotUpdate();
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // A failed check is treated as no update, so the View reacts the same way
                        // as when the app is already current.
                        MainPresenter.this.view.onCheckForNotUpdate();
                    }
                });
    }


    /**
     * Sends the push token and its type to the server. Unlike the other requests, it sets the io
     * and main-thread schedulers itself instead of composing a shared schedule, and it passes an
     * extra 1 to the observer. Results go through the login-judgement callbacks, with the server's
     * errno on failure.
     */
    public void bindPushToken(final String pushToken, final int type) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(BindPushTokenService.class)
                .bindToken(pushToken, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity, 1) {
                    @Override
                    public void onSuccess(BaseGsonBean data) {
                        MainPresenter.this.view.onJudgeLoginSuccess();
                        data.getErrno();
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        MainPresenter.this.view.onJudgeLoginFail(throwable.getErrno());
                    }
                });
    }

    /**
     * Fetches the home popup advert. A null body is dropped, and a failure passes the throwable's
     * localized message to getHomeDataFail.
     */
    public void getHomePopupData() {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(MainService.class)
                .getAdvert()
                .compose(RetrofitUtils.<HomePopupData>buildGsonSchedule())
                .subscribe(new RetrofitObserver<HomePopupData>(activity) {
                    @Override
                    public void onSuccess(HomePopupData data) {
                        if (data != null) {
                            MainPresenter.this.view.getHomePopupData(data);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        MainPresenter.this.view.getHomeDataFail(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Requests the user's gift list and passes it unchanged, including a null, to
     * onRequestUsergiftsSuccess.
     */
    public void getUserNew() {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(MainService.class)
                .getUserGift()
                .compose(RetrofitUtils.<List<UserGiftBean>>buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<UserGiftBean>>(activity) {
                    @Override
                    public void onSuccess(List<UserGiftBean> data) {
                        MainPresenter.this.view.onRequestUsergiftsSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        MainPresenter.this.view.onRequestDataError(throwable.getLocalizedMessage());
                    }
                });
    }
    /**
     * Fetches the floating gift. It builds Retrofit with 7 instead of 1 and uses the fast Gson
     * schedule. On failure it forwards the throwable's getMsg text rather than its localized
     * message.
     */
    public void denierGiftFloat() {
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(MainService.class)
                .getDenierGift()
                .compose(RetrofitUtils.<DenierFloatGift>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<DenierFloatGift>(activity) {
                    @Override
                    public void onSuccess(DenierFloatGift data) {
                        MainPresenter.this.view.onDenierGiftSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        MainPresenter.this.view.onDenierGiftFail(throwable.getMsg());
                    }
                });
    }
}
