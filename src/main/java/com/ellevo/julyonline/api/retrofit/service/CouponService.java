/*
 * Declares Retrofit calls for coupons on the course page, the cart and the pay page, plus red
 * packet balance and composition and a coupon popup list. Calls marked FormUrlEncoded send their
 * Field values as a form body, and the others carry their data in the path or the query string.
 * String values in the path are percent-encoded by Retrofit before the request is sent.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CouponCancelEntity;
import com.ellevo.julyonline.api.retrofit.bean.CouponExchangeEntity;
import com.ellevo.julyonline.api.retrofit.bean.CouponExpansionRes;
import com.ellevo.julyonline.api.retrofit.bean.CourseCouponEntity;
import com.ellevo.julyonline.api.retrofit.bean.UseCouponEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Overloaded names are resolved at compile time by argument types. cancelCoupon with a String
 * posts the coupon as a form field to /cart/cancelCoupon, while cancelCoupon with an int issues a
 * GET on /app/v26/coupon/cancel/{course_id}. In the same way, useCoupon with two ints is a GET
 * with both ids in the path, and useCoupon with an int and a String is a POST to /pay/ with cid
 * and code in the query string. couponCompose uses the raw BaseGsonBean, so its data has no
 * declared type.
 */
public interface CouponService {

    /**
     * 课程页优惠券
     * @param course_id
     * @return
     */
    @GET("/app/coupon/check/{course_id}")
    Observable<BaseGsonBean<CourseCouponEntity>> getCourseCoupon(@Path("course_id") int course_id);

    /**
     * 使用优惠券
     * @param course_id
     * @param coupon_id
     * @return
     */
    @GET("/app/coupon/select/{course_id}/{coupon_id}")
    Observable<BaseGsonBean<UseCouponEntity>> useCoupon(@Path("course_id") int course_id, @Path("coupon_id") int coupon_id);


    /**
     * 取消使用优惠券
     */
    @FormUrlEncoded
    @POST("/cart/cancelCoupon")
    Observable<BaseGsonBean<UseCouponEntity>> cancelCoupon(@Field("coupon") String coupon);

    /**
     * 兑换免单券课程
     * @param code
     * @return
     */
    @POST("/pay/miandan/{code}")
    Observable<BaseGsonBean<CouponExchangeEntity>> exchangeFree(@Path("code") String code);


    /**
     * 课程页取消优惠券
     * @param course_id
     * @return
     */
    @GET("/app/v26/coupon/cancel/{course_id}")
    Observable<BaseGsonBean<CouponCancelEntity>> cancelCoupon(@Path("course_id") int course_id);


    /**
     * 绑定优惠券
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/app/coupon/exchange")
    Observable<BaseGsonBean<CouponExchangeEntity>> bindCoupon(@Field("code") String code);

    /**
     * 使用购物车优惠券
     * @param cid
     * @param coupon
     * @return
     */
    @FormUrlEncoded
    @POST("/cart/coupon")
    Observable<BaseGsonBean<UseCouponEntity>> useCartCoupon(@Field("cid") int cid, @Field("coupon") String coupon);

    /**
     * 使用兑换码传参 支付页
     * @param cid
     * @param code
     * @return
     */
    @POST("/pay/")
    Observable<BaseGsonBean<UseCouponEntity>> useCoupon(@Query("cid") int cid, @Query("code") String code);

    /**
     * 使用兑换码传参 详情页
     * @param code
     * @return
     */
    @GET("/app/coupon/exchange")
    Observable<BaseGsonBean<CouponExchangeEntity>> useBindCoupon(@Query("code") String code);

    /**
     * 获取可以使用的红包价格
     * @return
     */
    @GET("/sys/red_packet/balance")
    Observable<BaseGsonBean<UseCouponEntity>> getCouponPrice();

    /**
     * 获取优惠券数据
     * @return
     */
    @FormUrlEncoded
    @POST("/sys/red_packet/compose")
    Observable<BaseGsonBean> couponCompose(@Field("type") int type);

    /**
     * 优惠券弹窗数据
     * @return
     */
    @GET("/sys/coupon/expansion")
    Observable<BaseGsonBean<List<CouponExpansionRes>>> couponExpansion();

}
