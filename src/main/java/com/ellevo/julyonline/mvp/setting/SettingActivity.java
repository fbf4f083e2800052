/*
 * Hosts the settings screen: a toolbar that finishes on navigation, a SettingFragment placed into
 * fl_setting, and rows for profile, account security, update check and logout. The profile and
 * security rows need a login and otherwise open the quick-login screen. The update check and
 * logout each build a Retrofit service and report through RetrofitObserver callbacks, with
 * failures shown as toasts. A successful logout notifies LoginObservable and closes the screen.
 */
package com.ellevo.julyonline.mvp.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.ApkUpdateEntity;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.MainService;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.account.safe.AccountSafeActivity;
import com.ellevo.julyonline.mvp.personaledit.PersonalEditActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Settings: profile and account-security rows, the preferences of SettingFragment, update check
 * and logout (/app/logout, then every LoginObserver is told).
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.tv_ckeckout)
    TextView tv_ckeckout;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_account_safe)
    LinearLayout llAccountSafe;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, which is why this order
        // is needed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the platform fragment manager, so SettingFragment has to be a platform fragment
        // rather than a support one.
        getFragmentManager().beginTransaction().replace(R.id.fl_setting, new SettingFragment()).commit();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the logout button reflects a login or logout made on another
        // screen.
        logout.setVisibility(MyTokenKeeper.isLogin() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_user_info, R.id.ll_account_safe})
    public void onViewClicked(View view) {
        // Without a login, either row opens LoginQuickActivity instead of its own screen.
        if (!MyTokenKeeper.isLogin()) {
            startActivity(new Intent(this, LoginQuickActivity.class));
        } else if (view.getId() == R.id.ll_user_info) {
            PersonalEditActivity.show(this);
        } else {
            startActivity(new Intent(this, AccountSafeActivity.class));
        }
    }

    @OnClick(R.id.tv_ckeckout)
    public void checkout(View view) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(MainService.class)
                .checkForUpdate()
                .compose(RetrofitUtils.<ApkUpdateEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<ApkUpdateEntity>(this) {
                    @Override
                    public void onSuccess(ApkUpdateEntity data) {
                        // A null response counts as up to date. Otherwise the server's version
                        // code must be strictly greater than the installed one: 12 against 11
                        // shows the new-version toast, and 11 against 11 shows the latest-version
                        // toast.
                        boolean newer = data != null && data.getVersionCode() > AppPackage.getVersionCode(SettingActivity.this);
                        ToastUtils.showShort(newer ? R.string.toast_new_version : R.string.toast_latest_version);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ToastUtils.showShort(throwable.getLocalizedMessage());
                    }
                });
    }

    private void logout() {
        // Unlike the update check, the schedulers are set directly here: the request runs on the
        // io scheduler and callbacks arrive on the main thread.
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(this) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> bean) {
                        // Only errno 0 counts as a successful logout. Any other code, or a null
                        // body, goes to onFailed.
                        if (bean != null && bean.getErrno() == 0) {
                            LoginObservable.getInstances().notifyUserLogOut();
                            finish();
                        } else {
                            // A null body gets a fixed message, and otherwise the server's msg is
                            // shown. Both go through the same failure path as a network error.
                            onFailed(new HttpThrowable(bean == null ? "网络异常，请稍后重试" : bean.getMsg()));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ToastUtils.showShort(throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public String getPVKey() {
        return getClass().getSimpleName();
    }

    @Override
    public String getEventID() {
        return getClass().getSimpleName();
    }
}
