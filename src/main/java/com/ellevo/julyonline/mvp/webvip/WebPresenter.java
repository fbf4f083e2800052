/*
 * Implements WebContract.Presenter with Retrofit and RxJava. getDigstData fetches digest data for
 * one course. signUp adds a course to the cart and then, with flatMap, sends a cart change request
 * containing only that course. Results reach the View through RetrofitObserver. A non-zero errno
 * or a null response is turned into a failure that ends in requestFail.
 */
package com.ellevo.julyonline.mvp.webvip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CartService;
import com.ellevo.julyonline.api.retrofit.service.CourseDetailService;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WebPresenter extends WebContract.Presenter {

    public WebPresenter(FragmentActivity activity, WebContract.View view) {
        super(activity, view);
    }

    @Override
    public void getDigstData(int course_id) {
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, so the View callbacks can touch the UI.
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(CourseDetailService.class)
                .getDigstUrl(course_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<DigstUrlBean>>(activity,true) {
                    @Override
                    public void onSuccess(BaseGsonBean<DigstUrlBean> response) {
                        // A null response reaches neither getDigstDataSuccess nor requestFail, so
                        // the View hears nothing.
                        if (response != null){
                            if (response.getErrno() == 0){
                                view.getDigstDataSuccess(response);
                            }else {
                                // A non-zero errno is sent straight to onFailed, which gives the
                                // HttpThrowable's message to requestFail.
                                onFailed(new HttpThrowable(response.getErrno()));
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.requestFail(e.getMsg());
                    }
                });
    }

    @Override
    public void signUp(final int course_id) {
        // A one-element list holding the course, for example [42], declared final so the flatMap
        // function can use it in the second request.
        final List<Integer> idList = new ArrayList<>();
        idList.add(course_id);
        // The course id is sent as text, for example "42".
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(NoneDataService.class)
                .add2Cart(course_id+"")
                .flatMap(new Function<BaseGsonBean<String>, ObservableSource<BaseGsonBean<MyCartEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<MyCartEntity>> apply(@NonNull BaseGsonBean<String> response) throws Exception {
                        if (response != null) {
                            if (response.getErrno() == 0) {
                                // The cart change request runs only after the add succeeded with
                                // errno 0; otherwise the chain ends in an error and never reaches
                                // onSuccess.
                                return RetrofitUtils.getInstance().buildRetrofit(true,1).initService(CartService.class)
                                        .changeCart(BodyUtils.buildCartChangeBody(idList));
                            } else {
                                // The server's message is used when present; an empty message
                                // falls back to an HttpThrowable built from the errno.
                                if (TextUtils.isEmpty(response.getMsg())) {
                                    return Observable.error(new HttpThrowable(response.getErrno()));
                                } else {
                                    return Observable.error(new HttpThrowable(response.getMsg()));
                                }
                            }
                        } else {
                            // A null response becomes a NullPointerException error, which still
                            // goes down the failure path.
                            return Observable.error(new NullPointerException("Null"));
                        }
                    }
                })
                .compose(RetrofitUtils.<MyCartEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<MyCartEntity>(activity, true) {
                    @Override
                    public void onSuccess(MyCartEntity response) {
                        view.signUpSuccess(response);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // Unlike getDigstData, this passes getLocalizedMessage, so errors from
                        // either request in the chain are reported through the same method.
                        view.requestFail(e.getLocalizedMessage());
                    }
                });
    }
}
