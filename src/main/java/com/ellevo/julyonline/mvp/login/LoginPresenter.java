/*
 * Runs phone login as a two-step RxJava chain. The login request returns a token and uid, which
 * are then used to build an authenticated client that fetches the user's info. The outcome goes
 * back to the view through onRequestSuccess or onRequestError.
 */
package com.ellevo.julyonline.mvp.login;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LoginEntity;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.LoginService;
import com.ellevo.julyonline.api.retrofit.service.UserInfoService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class LoginPresenter extends LoginContract.Presenter {

    public LoginPresenter(FragmentActivity activity, LoginContract.View view) {
        super(activity, view);
    }

    @Override
    public void login(String phone, String code) {
        // The login body is built from the phone and code and posted through the LoginService
        // client.
        RetrofitUtils.getInstance()
                .buildRetrofit(false, 1)
                .initService(LoginService.class)
                .login(BodyUtils.buildLoginBody(phone, code))
                .flatMap(new Function<BaseGsonBean<LoginEntity>, ObservableSource<BaseGsonBean<UserInfoEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<UserInfoEntity>> apply(@NonNull BaseGsonBean<LoginEntity> bean) throws Exception {
                        // Only errno 0 moves on to the user-info request. A non-zero errno becomes
                        // an HttpThrowable with that code, and a null response becomes a
                        // NullPointerException; both end the chain in an error without a second
                        // request.
                        if (bean != null) {
                            if (bean.getErrno() == 0) {
                                // The token and uid from the login response authenticate the
                                // follow-up user-info request.
                                return RetrofitUtils.getInstance()
                                        .buildTokenRetrofit(bean.getData()
                                                        .getToken(),
                                                bean.getData().getUid(), 1)
                                        .initService(UserInfoService.class)
                                        .getUserInfo();
                            }
                            return Observable.error(new HttpThrowable(bean.getErrno()));
                        }
                        return Observable.error(new NullPointerException("NullPointerException"));
                    }
                })
                .compose(RetrofitUtils.<UserInfoEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<UserInfoEntity>(activity) {
                    @Override
                    public void onSuccess(UserInfoEntity bean) {
                        view.onRequestSuccess(bean);
                    }

                    @Override
                    public void onFailed(HttpThrowable error) {
                        view.onRequestError(error.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void login(String phone) {

    }
}
