/*
 * Declares Retrofit endpoints for a deposit-then-final-payment purchase: deposit page data and
 * order, final-payment page data and order, deposit order detail and coupons, AI share data, a
 * deposit notice, and an end_expansion call taking an id. The calls mix path segments, form
 * fields, query parameters and caller-built RequestBody payloads. getDepositOrderData and
 * createDepositOrder use paths with no leading slash, which Retrofit resolves against the base
 * URL's path rather than its root.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.AiShareData;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CartCreateOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.CartNumEntity;
import com.ellevo.julyonline.api.retrofit.bean.DepositCoupon;
import com.ellevo.julyonline.api.retrofit.bean.DepositDetailOrder;
import com.ellevo.julyonline.api.retrofit.bean.DepositOrderData;
import com.ellevo.julyonline.api.retrofit.bean.FinalOrderDetail;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Des: 周年庆的接口
 */
public interface AnniversaryService {

    /**
     * 定金页面的数据
     * @param courseId  课程ID
     * @return
     */
    @GET("app/order/deposit_preorder/{course_id}")
    Observable<BaseGsonBean<DepositOrderData>> getDepositOrderData(@Path("course_id") int courseId);

    /**
     * 定金的下单
     * @return
     */
    @FormUrlEncoded
    @POST("app/order/deposit_submit")
    Observable<BaseGsonBean<CartCreateOrderEntity>> createDepositOrder(@Field("course_id")  int courseId, @Field("ischeck") int ischeck);
    /**
     * 尾款页面的数据
     * @return
     */
    @GET("/app/deposit/final/preorder")
    Observable<BaseGsonBean<FinalOrderDetail>> finalPreorderSelect();

    /**
     * Takes the final-payment preorder request as a caller-built RequestBody, unlike
     * finalPreorderSelect, which sends nothing. Both parse into FinalOrderDetail, and
     * createFinalOrder below takes its body the same way.
     */
    @POST("/app/order/final_preorder")
    Observable<BaseGsonBean<FinalOrderDetail>> finalPreOrderData(@Body RequestBody uniqueCode);

    /**
     * 支付尾款的下单
     * @return
     */
    @POST("/app/order/final_submit")
    Observable<BaseGsonBean<CartCreateOrderEntity>> createFinalOrder(@Body RequestBody uniqueCode);

    /**
     * 用户定金订单详情
     * @param orderId 用户定金订单id，
     */
    @POST("/app/deposit/detail")
    Observable<BaseGsonBean<DepositDetailOrder>> depositDetailOrder(@Query("order_id") String orderId);

    /**
     * 定金订单的可使用的优惠券
     * @param orderId   用户定金订单ID
     * @return
     */
    @POST("/app/deposit/coupon")
    Observable<BaseGsonBean<DepositCoupon>> depositCoupon(@Query("order_id") String orderId);

    /**
     * AI共享参数的获取
     * @param course_id
     * @param video_id
     * @return
     */
    @GET("/app/aist/share_data/{course_id}/{video_id}")
    Observable<BaseGsonBean<AiShareData>> getAiShareData(@Path("course_id") int course_id, @Path("video_id") int video_id);

    /**
     * 定金通知
     * @return
     */
    @GET("/sys/deposit/notice")
    Observable<BaseGsonBean<CartNumEntity>> depositNotice();

    /**
     * 点击关闭之后的动作
     * @param id
     * @return
     */
    @POST("/sys/end_expansion")
    Observable<BaseGsonBean> endExpansion(@Query("id") int id);
}
