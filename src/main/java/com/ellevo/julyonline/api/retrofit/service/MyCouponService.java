/*
 * Declares Retrofit calls that page through coupon lists. One pages all coupons through path
 * segments, and the other pages the coupons for a given course id through query parameters.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCouponEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Both methods return a list of MyCouponEntity; for example, getMyCoupon(2, 20) requests
 * /app/coupon/all/2/20.
 */
public interface MyCouponService {
    //获得优惠券
    @GET("/app/coupon/all/{pageNo}/{pageSize}")
    Observable<BaseGsonBean<List<MyCouponEntity>>> getMyCoupon(@Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    //获得课程优惠券
    @GET("/app/coursecoupon.php")
    Observable<BaseGsonBean<List<MyCouponEntity>>> getValidCourseCoupon(@Query("cid") int cid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
