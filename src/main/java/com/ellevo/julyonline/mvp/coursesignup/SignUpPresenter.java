/*
 * Runs the sign-up screen's network requests and forwards each result to the contract view. Every
 * method builds a service from the shared Retrofit instance and applies the Gson scheduling
 * transformer. It then subscribes an observer whose onSuccess and onFailed call back into the
 * view. The contract methods load the sign-up detail and create an order. The extra public methods
 * create group and single orders, load deposit detail and load group detail; callers need the
 * concrete type to reach them.
 */
package com.ellevo.julyonline.mvp.coursesignup;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CartCreateOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleOrder;
import com.ellevo.julyonline.api.retrofit.bean.CoursesSignUpEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderBean;
import com.ellevo.julyonline.api.retrofit.bean.SingleOrderDetail;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CourseDetailService;
import com.ellevo.julyonline.api.retrofit.service.CourseSignUpService;
import com.ellevo.julyonline.api.retrofit.service.CourseSingleService;

public class SignUpPresenter extends SignUpContract.Presenter {

    public SignUpPresenter(FragmentActivity activity, SignUpContract.View view) {
        super(activity, view);
    }

    @Override
    void getSignUpDetail() {
        // Results go straight to the view without a null check, so a null entity reaches
        // onRequestDetailSuccess as null.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseSignUpService.class)
                .getSignUpDetail()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CoursesSignUpEntity>(activity, true) {
                    @Override
                    public void onSuccess(CoursesSignUpEntity signUpEntity) {
                        view.onRequestDetailSuccess(signUpEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onRequestDetailError(throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    void createOrder(String address) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseSignUpService.class)
                .createOrder(address).compose(RetrofitUtils.<CartCreateOrderEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CartCreateOrderEntity>(activity, true) {
                    @Override
                    public void onSuccess(CartCreateOrderEntity createOrderEntity) {
                        // A null response is routed through onFailed with a fixed message, so the
                        // view still gets an error callback.
                        if (createOrderEntity != null) {
                            // When is_free equals 1 the view hears that payment succeeded and
                            // never receives the entity; any other value passes the entity on for
                            // payment.
                            if (createOrderEntity.getIs_free() == 1) {
                                view.onCreateOrderPaySuccess();
                            } else {
                                view.onCreateOrderSuccess(createOrderEntity);
                            }

                        } else {
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onCreateOrderError(throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Sends the course id, payment way and coupon id to the course detail service; success and
     * failure both end in a view callback, with a fixed error text for a null order.
     */
    public void createGroupOrder(int id, String pay_way, String coupon_id) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseDetailService.class)
                .getOrder2(id, pay_way, coupon_id).compose(RetrofitUtils.<OrderBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<OrderBean>(activity) {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        // Unlike the two contract requests, this observer is built without the
                        // second constructor argument.
                        if (orderBean != null) {
                            view.onCreateGroupOrderSuccess(orderBean);

                        } else {
                            view.onCreateOrderError("网络错误");
                        }

                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onCreateOrderError(throwable.getLocalizedMessage());

                    }
                });
    }

    /**
     * Requests a single-course order from the course id and the user's course price id.
     */
    public void createSingleOrder(int id, int userCoursePriceId) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseSingleService.class)
                .creatSingleOrder(id, userCoursePriceId).compose(RetrofitUtils.<CourseSingleOrder>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CourseSingleOrder>(activity) {
                    @Override
                    public void onSuccess(CourseSingleOrder courseSingleOrder) {
                        // A null order reaches neither view callback, so the view hears nothing in
                        // that case.
                        if (courseSingleOrder != null) {
                            view.onCreateSingleOrderSuccess(courseSingleOrder);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onCreateOrderError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Looks up a single order's detail by course and order id; failures go to
     * getSingleOrderDetailFail rather than the order error callback.
     */
    public void getDepositDetail(int course_id, int order_id) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseSingleService.class)
                .singleOrderDetail(course_id, order_id).compose(RetrofitUtils.<SingleOrderDetail>buildGsonSchedule())
                .subscribe(new RetrofitObserver<SingleOrderDetail>(activity) {
                    @Override
                    public void onSuccess(SingleOrderDetail singleOrderDetail) {
                        // As in createSingleOrder, a null detail triggers no callback.
                        if (singleOrderDetail != null) {
                            view.getSingleOrderDetailSuccess(singleOrderDetail);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getSingleOrderDetailFail(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Uses the same two view callbacks as getSignUpDetail, so the view cannot tell from the
     * callback which of the two requests answered.
     */
    public void getGroupDetail(){
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseSignUpService.class)
                .getGroupDetail().compose(RetrofitUtils.<CoursesSignUpEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CoursesSignUpEntity>(activity,true) {
                    @Override
                    public void onSuccess(CoursesSignUpEntity signUpEntity) {
                        view.onRequestDetailSuccess(signUpEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onRequestDetailError(throwable.getLocalizedMessage());
                    }
                });
    }
}
