/*
 * Sends the anniversary promotion's deposit and final-payment requests through AnniversaryService,
 * and passes each result to one callback on the contract view. Every method builds the same chain:
 * it takes the RetrofitUtils singleton, builds with the same arguments, gets the service, calls
 * one endpoint, applies RetrofitUtils.buildGsonSchedule and subscribes a RetrofitObserver tied to
 * the activity. A non-null success body goes to a method-specific view callback, and every failure
 * goes to view.getDataError with the throwable's localized message. The presenter has no fields of
 * its own, so its methods can be called in any order and each call is independent.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CartCreateOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.DepositCoupon;
import com.ellevo.julyonline.api.retrofit.bean.DepositDetailOrder;
import com.ellevo.julyonline.api.retrofit.bean.DepositOrderData;
import com.ellevo.julyonline.api.retrofit.bean.FinalOrderDetail;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AnniversaryService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AnniversaryPresenter extends AnniversaryContract.Presenter {


    /**
     * Hands both objects to the contract's base presenter; the methods below use its activity (for
     * each RetrofitObserver) and view (for results).
     */
    public AnniversaryPresenter(FragmentActivity activity, AnniversaryContract.View view) {
        super(activity, view);
    }

    @Override
    void getDepositData(int course_id) {
        // Requests the deposit data for one course; a null success body is dropped, so the view
        // then gets neither data nor an error.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(AnniversaryService.class)
                .getDepositOrderData(course_id)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<DepositOrderData>(activity) {
                    @Override
                    public void onSuccess(DepositOrderData depositOrderData) {
                        if (depositOrderData != null){
                            view.getDepositOrderData(depositOrderData);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // All seven methods route failures to this same callback, so the view
                        // cannot tell which request failed from the call alone.
                        view.getDataError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 支付定金
     */
    public void payDeposit(int course_id, int coupon_id) {
        // Creates a deposit order for course_id with coupon_id sent as given; the created order
        // reaches the view through getDepositOrder.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(AnniversaryService.class)
                .createDepositOrder(course_id, coupon_id)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CartCreateOrderEntity>(activity) {
                    @Override
                    public void onSuccess(CartCreateOrderEntity createOrderEntity) {
                        if (createOrderEntity != null){
                            view.getDepositOrder(createOrderEntity);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getDataError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 定金支付详细信息
     * @param order_id 订单编号
     */
    public void depositDetailOrder(String order_id) {
        // Looks up a deposit order by its order number string and delivers it to
        // view.depositDetail.
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(AnniversaryService.class)
                .depositDetailOrder(order_id)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<DepositDetailOrder>(activity) {
                    @Override
                    public void onSuccess(DepositDetailOrder depositDetailOrder) {
                        if (depositDetailOrder != null){
                            view.depositDetail(depositDetailOrder);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getDataError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 获取定金优惠码分享图
     */
    public void depositCouponShare(String token) {
        // Passes token to the coupon endpoint; the returned DepositCoupon goes to
        // view.depositCouponShare.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(AnniversaryService.class)
                .depositCoupon(token)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<DepositCoupon>(activity) {
                    @Override
                    public void onSuccess(DepositCoupon depositCoupon) {
                        if (depositCoupon != null){
                            view.depositCouponShare(depositCoupon);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getDataError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 尾款页面信息
     */
    public void finalOrderDetail() {
        // Takes no arguments and asks finalPreorderSelect for the final-payment page; the result
        // goes to view.finalOrderDetail, the same callback finalOrderData uses, so the view
        // handles both responses alike.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(AnniversaryService.class)
                .finalPreorderSelect()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<FinalOrderDetail>(activity) {
                    @Override
                    public void onSuccess(FinalOrderDetail finalOrderDetail) {
                        if (finalOrderDetail != null){
                            view.finalOrderDetail(finalOrderDetail);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getDataError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 尾款页面数据
     */
    public void finalOrderData(ReqFinalOrder order) {
        // Gson writes the ReqFinalOrder fields as JSON keys, and by default it leaves out null
        // fields.
        String order_json = new Gson().toJson(order);
        // Writes the full request JSON to logcat under the tag devtag at error level.
        Log.e("devtag","course_ids: "+order_json);
        // RequestBody.create with a String encodes it in UTF-8 and sends it with the JSON content
        // type, so the endpoint receives the serialized order as the raw body and not as form
        // fields.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(AnniversaryService.class)
                .finalPreOrderData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), order_json))
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<FinalOrderDetail>(activity) {
                    @Override
                    public void onSuccess(FinalOrderDetail finalOrderDetail) {
                        if (finalOrderDetail != null) {
                            view.finalOrderDetail(finalOrderDetail);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getDataError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 创建尾款订单
     */
    public void finalOrdercreate(ReqFinalOrder order) {
        // Serializes the order in the same way as finalOrderData, but this request creates the
        // final-payment order.
        String order_json = new Gson().toJson(order);
        Log.e("devtag", "尾款记录 order："+order_json);
        // Sends the JSON body to createFinalOrder; a created order is passed to
        // view.creatFinalOrder.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(AnniversaryService.class)
                .createFinalOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), order_json))
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CartCreateOrderEntity>(activity) {
                    @Override
                    public void onSuccess(CartCreateOrderEntity createOrderEntity) {
                        if (createOrderEntity != null) {
                            view.creatFinalOrder(createOrderEntity);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.getDataError(throwable.getLocalizedMessage());
                    }
                });
    }
}
