/*
 * Declares Retrofit endpoints for the distribution account: paged bill lists, withdrawal status
 * and details, a withdrawal request, a per-user QR code image and an order detail. Every call
 * returns an RxJava Observable of BaseGsonBean with a typed payload, so a Gson converter parses
 * the envelope and the data together.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.AccountMoneyBean;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.ConfirmMoneyBean;
import com.ellevo.julyonline.api.retrofit.bean.CostBean;
import com.ellevo.julyonline.api.retrofit.bean.IncomeBean;
import com.ellevo.julyonline.api.retrofit.bean.ScanCodeBean;
import com.ellevo.julyonline.api.retrofit.bean.WithDrawEntity;
import com.ellevo.julyonline.mvp.fenxiao.contract.OrderDetailBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The four bill-list methods send their page argument as the page query parameter. getImage puts
 * the uid into the path, and gotoWithDraw posts pay_amount as a form-encoded field.
 */
public interface AccountMoneyService {
    /**
     * 获取账户余额信息
     * @param page
     * @return
     */
    @GET("/dist/app/dist_bill_list?page=")
    Observable<BaseGsonBean<AccountMoneyBean>> getAccountMoney(@Query("page") int page);

    /**
     * 获取累计支出的账单
     * @param page
     * @return
     */
    @GET("/dist/app/dist_bill_output?page=")
    Observable<BaseGsonBean<List<CostBean>>> getCostOrder(@Query("page") int page);
    /**
     * 获取累积收入的账单
     * @param page
     * @return
     */
    @GET("/dist/app/dist_bill_input?page=")
    Observable<BaseGsonBean<List<IncomeBean>>> getIncomeOrder(@Query("page") int page);
    /**
     * 待确定账单
     * @param page
     * @return
     */
    @GET("/dist/app/unaffirm_bill_input?page=")
    Observable<BaseGsonBean<ConfirmMoneyBean>> getConfirmOrder(@Query("page") int page);

    /**
     * 获取提现账户信息
     * @return
     */
    @GET("/dist/app/is_bound")
    Observable<BaseGsonBean<List<Object>>> getWithDraw();

    /**
     * 获取提现页面提现信息
     */
    @GET("/dist/app/dist_tixian_detail")
    Observable<BaseGsonBean<WithDrawEntity>> getWith();

    /**
     * 获取申请提现
     * @param amount
     * @return
     */
    @FormUrlEncoded
    @POST("/dist/dist_tixian")
    Observable<BaseGsonBean<Object>> gotoWithDraw(@Field("pay_amount") Double amount);
    /**
     * 获取二维码
     */
    @GET("/wx/user_temporary_qrcode/{uid}")
    Observable<BaseGsonBean<ScanCodeBean>> getImage(@Path("uid") int uid);

    /**
     * The order id is a String sent as the id query parameter, and the reply is parsed into
     * OrderDetailBean.
     */
    @GET("/dist/order_detail?id=")
    Observable<BaseGsonBean<OrderDetailBean>> getOrderDetail(@Query("id") String id);
}
