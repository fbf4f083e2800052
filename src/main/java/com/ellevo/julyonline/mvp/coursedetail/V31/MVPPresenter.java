/*
 * Carries out the course-detail requests and forwards each result to the view. Every network call
 * builds a Retrofit service through RetrofitUtils and subscribes with a RetrofitObserver bound to
 * the activity. The observer maps onSuccess and onFailed onto the view callbacks declared in
 * MVPContract. Calls whose response is a raw BaseGsonBean check errno themselves and route a
 * non-zero code to onFailed. signUp can chain an add-to-cart request before the cart change.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CartNumEntity;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CartNumService;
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

public class MVPPresenter extends MVPContract.Presenter {
    public MVPPresenter(FragmentActivity activity, MVPContract.View view) {
        super(activity, view);
    }

    @Override
    void getCourseID(Intent intent, Bundle savedInstanceState, int course_package_id) {
        // Saved state takes priority over the intent, so a recreated screen reopens the same
        // course instead of re-reading the launch extras.
        if (savedInstanceState != null) {
            int course_id = savedInstanceState.getInt("course_id");
            // On restore, the second callback argument is the saved select_position and the
            // course_package_id parameter is ignored.
            int select_position = savedInstanceState.getInt("select_position");
            view.onGetCourseIDSuccess(course_id, select_position);
        } else if (intent != null) {
            // A missing extra yields course id 0 rather than an error.
            int course_id = intent.getIntExtra("course_id", 0);
            view.onGetCourseIDSuccess(course_id, course_package_id);
        } else {
            view.onGetCourseIDError("Try to get courseID from null object");
        }
    }

    @Override
    void getCourseDetail(int courseID) {
        // The detail bean goes straight to the view; a failure passes the exception's localized
        // message.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseDetailService.class)
                .getCourseDetail32(courseID)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CourseDetailV32Entity>(activity) {
                    @Override
                    public void onSuccess(CourseDetailV32Entity courseDetailBean) {
                        view.onGetCourseDetailSuccess(courseDetailBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.onGetCourseDetailError(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    @Override
    void getCartNum() {
        //获取当前购物车所拥有的课程数
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CartNumService.class)
                .getCartNum()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CartNumEntity>(activity) {
                    @Override
                    public void onSuccess(CartNumEntity cartNumEntity) {
                        view.onGetCartNoSuccess(cartNumEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.onGetCartNoError(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void add2Cart(int course_id) {
        // Subscribes on the io scheduler and observes on the main thread, receiving the whole
        // BaseGsonBean so errno can be checked here.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(NoneDataService.class)
                .add2Cart(course_id+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(activity,true) {

                    @Override
                    public void onSuccess(BaseGsonBean<String> stringBaseGsonBean) {
                        // errno 0 means success; any other code is wrapped in an HttpThrowable and
                        // sent through onFailed, so the view sees it as onAdd2CartError.
                        if(stringBaseGsonBean.getErrno()==0){
                            view.onAdd2CartSuccess();
                        }else{
                            onFailed(new HttpThrowable(stringBaseGsonBean.getErrno()));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.onAdd2CartError(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    @Override
    void signUp(boolean isCart, int course_id) {
        // A single-element list holding the course id, used as the body for the cart change; it is
        // final so the anonymous function below can capture it.
        final List<Integer> idList = new ArrayList<>();
        idList.add(course_id);
        // When isCart is true, only the cart change request is sent; otherwise the course is first
        // added through add2Cart and the cart change is chained after it.
        Observable<BaseGsonBean<MyCartEntity>> signUpNetWork = isCart ?
                RetrofitUtils.getInstance().buildRetrofit(true, 1)
                        .initService(CartService.class)
                        .changeCart(BodyUtils.buildCartChangeBody(idList)) :
                RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(NoneDataService.class)
                        .add2Cart(course_id+"")
                        .flatMap(new Function<BaseGsonBean<String>, ObservableSource<BaseGsonBean<MyCartEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<MyCartEntity>> apply(@NonNull BaseGsonBean<String> stringBaseGsonBean) throws Exception {
                        if (stringBaseGsonBean != null) {
                            // Only errno 0 continues to the cart change. Any other code ends the
                            // chain with an error and sends no cart request; the error carries the
                            // server message when it is non-empty, and the errno otherwise.
                            if (stringBaseGsonBean.getErrno() == 0) {
                                return RetrofitUtils.getInstance().buildRetrofit(true, 1)
                                        .initService(CartService.class)
                                        .changeCart(BodyUtils.buildCartChangeBody(idList));
                            } else {
                                if (TextUtils.isEmpty(stringBaseGsonBean.getMsg()))
                                    return Observable.error(new HttpThrowable(stringBaseGsonBean.getErrno()));
                                else
                                    return Observable.error(new HttpThrowable(stringBaseGsonBean.getMsg()));
                            }
                        } else {
                            // A null response also ends the chain with an error instead of calling
                            // changeCart.
                            return Observable.error(new NullPointerException("Null"));
                        }
                    }
                });
        // Both branches share this subscriber, so either path reports through onSignUpSuccess or
        // onSignUpError.
        signUpNetWork.compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<MyCartEntity>(activity,true) {
                    @Override
                    public void onSuccess(MyCartEntity myCartEntity) {
                        view.onSignUpSuccess();
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.onSignUpError(httpThrowable.getLocalizedMessage());
                    }
                });
    }


    /**
     * Not part of the contract, so it is called directly on MVPPresenter; only a response with
     * errno 0 reaches getDigstUrlSuccess.
     */
    public void getDigstUrl(int course_id) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseDetailService.class).getDigstUrl(course_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<DigstUrlBean>>(activity,true) {

                    @Override
                    public void onSuccess(BaseGsonBean<DigstUrlBean> digstUrlBeanBaseGsonBean) {
                        if(digstUrlBeanBaseGsonBean.getErrno()==0){
                            view.getDigstUrlSuccess(digstUrlBeanBaseGsonBean);
                        }else{
                            onFailed(new HttpThrowable(digstUrlBeanBaseGsonBean.getErrno()));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {

                    }
                });
    }

}
