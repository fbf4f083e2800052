/*
 * Runs the mine page's network requests and reports their results to its view. Each method builds
 * a service from RetrofitUtils, subscribes through a RetrofitObserver tied to the activity, and
 * sends success or failure to the matching view callback. logout sets its io and main-thread
 * schedulers itself, and the other requests use RetrofitUtils.buildGsonSchedule(). getLoginMsg
 * needs a stored user info bean, getBadgeNum reads a saved device token, and getMyInfo writes the
 * response to a local page cache before notifying the view.
 */
package com.ellevo.julyonline.mvp.main.fragment.mine;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AppBadgeNum;
import com.ellevo.julyonline.api.retrofit.bean.BadgeMyInfo;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.api.retrofit.service.NotifycationService;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;
import com.ellevo.julyonline.bean.gson.UserInfoBean;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.BadgeNumberUtils;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends MineContract.Presenter {

    /**
     * The activity is stored by the base presenter and passed to every RetrofitObserver created
     * here.
     */
    public MinePresenter(FragmentActivity activity, MineContract.View view) {
        super(activity, view);
    }

    @Override
    void logout() {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> bean) {
                        if (bean != null) {
                            if (bean.getErrno() == 0) {
                                MinePresenter.this.view.onLogoutSuccess();
                            } else {
                                // The HttpThrowable is built from the error number, and its
                                // localized message is what onLogoutError receives.
                                onFailed(new HttpThrowable(bean.getErrno()));
                            }
                        } else {
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        MinePresenter.this.view.onLogoutError(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Requires MyTokenKeeper.getUserInfoBean() and its data to be non-null before calling, because
     * the token and uid are read from them before any request is sent.
     */
    public void getLoginMsg() {

        UserInfoBean.DataBean userInfoBean = MyTokenKeeper.getUserInfoBean().getData();

        RetrofitUtils.getInstance().buildTokenRetrofit(userInfoBean.getAccess_token(), userInfoBean.getUid(), 1)
                .initService(UserInfoService.class)
                .getUserInfo()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(activity) {
                    @Override
                    public void onSuccess(UserInfoEntity userInfoEntity) {
                        // A null body counts as a failure and is reported with a fixed message
                        // instead of an error taken from the response.
                        if (userInfoEntity != null) {
                            MinePresenter.this.view.getUserInfoSuccess(userInfoEntity);
                        } else {
                            MinePresenter.this.view.getUserInfoFail("用户信息失效");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        MinePresenter.this.view.getUserInfoFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }


    /**
     * The device token stays an empty string when nothing is stored or the stored value is null,
     * and the request is still sent with it.
     */
    public void getBadgeNum() {
        Object tempDeviceToken = SPUtils.get("deviceToken", "device_token", "");

        String deviceToken = "";
        if (tempDeviceToken != null) {
            deviceToken = tempDeviceToken.toString();
        }

        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(NotifycationService.class)
                .getBadgeNun(deviceToken)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<AppBadgeNum>(activity) {
                    @Override
                    public void onSuccess(AppBadgeNum entity) {
                        if (entity != null) {
                            // The badge count from the response is passed to BadgeNumberUtils
                            // together with the activity, and the view is not notified.
                            BadgeNumberUtils.addNumShortCut(MinePresenter.this.activity, true, entity.getBadge(), true);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                    }
                });
    }

    /**
     * Requests badge info with the literal "all" and caches it for the mine page before updating
     * the view.
     */
    public void getMyInfo() {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(UserInfoService.class)
                .getInfoBadge("all")
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<BadgeMyInfo>(activity) {
                    @Override
                    public void onSuccess(BadgeMyInfo entity) {
                        if (entity != null) {
                            // cache the account data for the mine page
                            PageFragmentData data = PageFragmentCacheDao.getInstance().queryFragmentData(1);
                            if (data != null) {
                                // Only the account-data column is replaced with the entity's JSON,
                                // and the other cached columns keep their values.
                                data.setUserAccountData(App.getGson().toJson(entity));
                                PageFragmentCacheDao.getInstance().update(data);
                            } else {
                                // A new row is created with zero and empty-string defaults in
                                // every column except the id and the account JSON.
                                PageFragmentData fragmentData = new PageFragmentData(1, 0, "", "", "", 0, "", "", "",
                                        "", 0, "", App.getGson().toJson(entity), "");
                                PageFragmentCacheDao.getInstance().insert(fragmentData);
                            }

                            // The view is notified only after the cache write, so if the DAO
                            // throws, getMyInfoSuccess is not called.
                            MinePresenter.this.view.getMyInfoSuccess(entity);
                        } else {
                            // A null body and a request failure both call getMyInfoFail, which
                            // carries no message.
                            MinePresenter.this.view.getMyInfoFail();
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        MinePresenter.this.view.getMyInfoFail();
                    }
                });
    }
}
