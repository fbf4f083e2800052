/*
 * Sends the cart requests to the server and turns each reply into a view callback. Every method
 * builds a service through RetrofitUtils, runs the call on the io scheduler and observes it on the
 * Android main thread, so view methods run on the UI thread. The three contract methods unwrap the
 * reply the same way. Errno 0 passes the data on, while a nonzero errno or a null reply goes
 * through the observer's own onFailed, which hands the error text to the matching error callback.
 * getRecommendCourse skips this unwrapping.
 */
package com.ellevo.julyonline.mvp.mycart;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CartService;
import com.ellevo.julyonline.api.retrofit.service.MyOrderService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyCartPresenter extends MyCartContract.Presenter {
    public MyCartPresenter(FragmentActivity mActivity, MyCartContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    void getCarts() {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CartService.class)
                .getCarts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<MyCartEntity>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<MyCartEntity> entity) {
                        // A null reply is treated as a network failure and given a fixed message.
                        if (entity != null) {
                            if (entity.getErrno() == 0) {
                                // Both branches pass getData() as it is, so a success with no data
                                // reaches the view as null and onGetCartsSuccess must accept a
                                // null entity.
                                if(entity.getData() == null){
                                    view.onGetCartsSuccess(null);
                                }else {
                                    view.onGetCartsSuccess(entity.getData());
                                }
                            } else {
                                // The server's message is preferred; with an empty message the
                                // HttpThrowable is built from the errno alone, so errno 3 becomes
                                // HttpThrowable(3).
                                if(TextUtils.isEmpty(entity.getMsg())){
                                    // Calling onFailed directly sends errors in the reply down the
                                    // same path as transport errors, so the view sees one error
                                    // callback for both.
                                    onFailed(new HttpThrowable(entity.getErrno()));
                                }else{
                                    onFailed(new HttpThrowable(entity.getMsg()));
                                }
                            }
                        } else {
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // The view gets only the message text, not the error code.
                        view.onGetCartsError(throwable.getLocalizedMessage());
                    }
                });

    }

    @Override
    void deleteCourse(final int position, int cartId) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CartService.class)
                .deleteCart(cartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<MyCartEntity>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<MyCartEntity> entity) {
                        if (entity != null) {
                            if (entity.getErrno() == 0) {
                                if(entity.getData() == null){
                                    // As with getCarts, a successful delete with no data reports a
                                    // null entity alongside the position.
                                    view.onDeleteCourseSuccess(position,null);
                                }else {
                                    view.onDeleteCourseSuccess(position,entity.getData());
                                }
                            } else {
                                if(TextUtils.isEmpty(entity.getMsg())){
                                    onFailed(new HttpThrowable(entity.getErrno()));
                                }else{
                                    onFailed(new HttpThrowable(entity.getMsg()));
                                }
                            }
                        } else {
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onDeleteCourseError(throwable.getLocalizedMessage());
                    }
                });

    }

    @Override
    void changeCart(String chooseIds) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CartService.class)
                .changeCart(chooseIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<MyCartEntity>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<MyCartEntity> entity) {
                        if (entity != null) {
                            if (entity.getErrno() == 0) {
                                // A successful change with no data reaches onChangeCartSuccess as
                                // null.
                                if(entity.getData() == null){
                                    view.onChangeCartSuccess(null);
                                }else {
                                    view.onChangeCartSuccess(entity.getData());
                                }
                            } else {
                                if(TextUtils.isEmpty(entity.getMsg())){
                                    onFailed(new HttpThrowable(entity.getErrno()));
                                }else{
                                    onFailed(new HttpThrowable(entity.getMsg()));
                                }
                            }
                        } else {
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onChangeCartError(throwable.getLocalizedMessage());
                    }
                });

    }

    /**
     * This method is not part of the contract, so callers need a MyCartPresenter reference, not
     * the abstract Presenter.
     */
    public void getRecommendCourse (int id){
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(MyOrderService.class)
                .getEmptyRecommed2(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<List<OrderEmptyBean>>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<List<OrderEmptyBean>> entity) {
                        // The whole reply is forwarded without checking it for null or for its
                        // errno, so the view must do those checks itself.
                        view.onGetEmptyCourseSuccess(entity);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Failure details are dropped; the view only learns that the request
                        // failed.
                        view.onGetEmptyCourseFailed();
                    }
                });

    }
}
