/*
 * Reads the group-purchase screen's starting values and runs its server and payment requests,
 * sending each outcome to the view. initInfo prefers saved instance state to the launch intent.
 * pay, payXiaoTuan and payXiaoTuanPdd each ask the server for an order id first and only then call
 * Pay.startPay with it. The listener's three callbacks are passed straight to the view.
 * getUserGroupInfo is a single request with its own success and error callbacks.
 */
package com.ellevo.julyonline.mvp.groupfill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.GroupFillInfoBean;
import com.ellevo.julyonline.api.retrofit.bean.GroupPayEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CourseDetailService;
import com.ellevo.julyonline.api.retrofit.service.GroupJoinService;
import com.ellevo.julyonline.thirdparty.pay.OnPayListener;
import com.ellevo.julyonline.thirdparty.pay.Pay;

public class GroupFillPresenter extends GroupFillContract.Presenter {

    public GroupFillPresenter(FragmentActivity activity, GroupFillContract.View view) {
        super(activity, view);
    }

    @Override
    void initInfo(Intent intent, Bundle saveState) {
        // These defaults reach the view only through the branches below; a missing key in either
        // source also falls back to 0 or false.
        int price = 0;
        int course_id =0;
        String oid = "";
        int rgoup_status = 0;
        int is_group = 0;
        int balance_amount = 0;
        boolean is_bottom_price = false;

        // Saved state is checked first, so a recreated activity gets back its stored values
        // instead of reading the launch extras again. oid has no default and stays null if its key
        // is missing.
        if(saveState != null){
            price = saveState.getInt("price",0);
            course_id = saveState.getInt("course_id",0);
            oid = saveState.getString("oid");
            rgoup_status = saveState.getInt("rgoup_status",0);
            is_group = saveState.getInt("is_group",0);
            balance_amount = saveState.getInt("balance_amount",0);
            is_bottom_price = saveState.getBoolean("is_bottom_price", false);

            // Both branches pass the same seven values in the same order, so the view cannot tell
            // which source was used.
            view.onInitInfoSuccess(price,course_id,oid,rgoup_status,is_group,balance_amount, is_bottom_price);

        }else if (intent != null) {
            price = intent.getIntExtra("price", 0);
            course_id = intent.getIntExtra("course_id",0);
            oid = intent.getStringExtra("oid");
            rgoup_status = intent.getIntExtra("rgoup_status",0);
            is_group = intent.getIntExtra("is_group",0);
            is_bottom_price = intent.getBooleanExtra("is_bottom_price",false);
            balance_amount = intent.getIntExtra("balance_amount",0);

            view.onInitInfoSuccess(price,course_id,oid,rgoup_status,is_group,balance_amount, is_bottom_price);
        } else {
            // This runs only when both the saved state and the intent are null.
            view.onInitInfoError("Try to get price from null Object");
        }
    }

    @Override
    void getUserGroupInfo() {
        // Builds the GroupJoinService call, applies buildGsonSchedule to the response, and
        // subscribes through a RetrofitObserver tied to the activity. A failed request arrives in
        // onFailed as an HttpThrowable.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(GroupJoinService.class)
                .getUserGroupInfo()
                .compose(RetrofitUtils.<GroupFillInfoBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<GroupFillInfoBean>(activity) {
                    @Override
                    public void onSuccess(GroupFillInfoBean bean) {
                        view.onGetUserGroupInfoSuccess(bean);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Only the localized message reaches the view, not the throwable itself.
                        view.onGetUserGroupInfoError(throwable.getLocalizedMessage());
                    }
                });

    }

    @Override
    void pay(Pay pay, int course_id, int group_id, String username, String mobile, String wechat, boolean isHb, int hb_num) {
        // Step one registers the joiner with course id, group id and contact fields. The returned
        // GroupPayEntity provides the order id that step two pays.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(GroupJoinService.class)
                .payForJoinGroup(course_id,group_id,username,mobile,wechat)
                .compose(RetrofitUtils.<GroupPayEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<GroupPayEntity>(activity) {
                    @Override
                    public void onSuccess(GroupPayEntity data) {
                        // The oid comes from the server response. The same isHb and hb_num values
                        // are passed unchanged to the payment.
                        pay.startPay(data.getOid(), isHb, hb_num, new OnPayListener() {
                            @Override
                            public void onRequestOrderSuccess(Object orderBean, String oid) {
                                // The view gets the server's oid from step one, not the oid
                                // argument the listener received.
                                view.onRequestOrderSuccess(orderBean,data.getOid());
                            }

                            @Override
                            public void onPaySuccess(String oid) {
                                view.onPaySuccess(oid);
                            }

                            @Override
                            public void onPayError(String error) {
                                view.onPayError(error);
                            }
                        });
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // A failed registration is reported as a payment error, so the view
                        // handles both steps through one error callback.
                        view.onPayError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 小团购：先下单，再发起支付
     */
    public void payXiaoTuan(Pay pay, int course_id, boolean isHb, int hb_num) {
        // Unlike pay, the order is requested from CourseDetailService with only the course id, and
        // no group or contact data is sent. The oid sits one level deeper, under getData().
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .getOrder(course_id)
                .compose(RetrofitUtils.<OrderBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<OrderBean>(activity) {
                    @Override
                    public void onSuccess(OrderBean data) {
                        pay.startPay(data.getData().getOid(), isHb, hb_num, new OnPayListener() {
                            @Override
                            public void onRequestOrderSuccess(Object orderBean, String oid) {
                                // As in pay, the view gets the oid read from the order response
                                // rather than the listener's argument.
                                view.onRequestOrderSuccess(orderBean,data.getData().getOid());
                            }

                            @Override
                            public void onPaySuccess(String oid) {
                                view.onPaySuccess(oid);
                            }

                            @Override
                            public void onPayError(String error) {
                                view.onPayError(error);
                            }
                        });
                    }

                    // A failed order request also goes to onPayError, the same error path as the
                    // payment step.
                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onPayError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 小团购：带 pdd 参数下单，再发起支付
     */
    public void payXiaoTuanPdd(Pay pay, int course_id, String pdd, boolean isHb, int hb_num) {
        // Same flow as payXiaoTuan, except the order comes from getOrder2, which is given pdd and
        // the fixed string "false" as they are.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .getOrder2(course_id,pdd,"false")
                .compose(RetrofitUtils.<OrderBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<OrderBean>(activity) {
                    @Override
                    public void onSuccess(OrderBean data) {
                        pay.startPay(data.getData().getOid(), isHb, hb_num, new OnPayListener() {
                            @Override
                            public void onRequestOrderSuccess(Object orderBean, String oid) {
                                view.onRequestOrderSuccess(orderBean,data.getData().getOid());
                            }

                            @Override
                            public void onPaySuccess(String oid) {
                                view.onPaySuccess(oid);
                            }

                            @Override
                            public void onPayError(String error) {
                                view.onPayError(error);
                            }
                        });
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // Order failures reach onPayError here too, in the same way as in the
                        // other two payment methods.
                        view.onPayError(throwable.getLocalizedMessage());
                    }
                });
    }

}
