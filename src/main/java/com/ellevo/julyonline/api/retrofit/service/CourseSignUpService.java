/*
 * Declares Retrofit calls for sign-up details and order creation from the cart or for a single
 * course. getSignUpDetail and createOrder are each overloaded, and the argument list chooses the
 * endpoint.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CartCreateOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.CourseSignUpEntity;
import com.ellevo.julyonline.api.retrofit.bean.CoursesSignUpEntity;
import com.ellevo.julyonline.api.retrofit.bean.CreateOrderEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseSignUpService {

    @GET("/app/v26/cart/check")
    Observable<BaseGsonBean<CoursesSignUpEntity>> getGroupDetail();

    @GET("/app/order/preorder")
    Observable<BaseGsonBean<CoursesSignUpEntity>> getSignUpDetail();

    /**
     * With a cid, this overload calls /pay/apply instead of /app/order/preorder and parses
     * CourseSignUpEntity rather than CoursesSignUpEntity.
     */
    @GET("/pay/apply/{cid}")
    Observable<BaseGsonBean<CourseSignUpEntity>> getSignUpDetail(@Path("cid") int cid);

    @POST("/pay/createOrder")
    Observable<BaseGsonBean<CreateOrderEntity>> createOrder(@Query("coupon") String coupon, @Query("course_id") int course_id);

    /**
     * The single-String overload issues a GET and returns CartCreateOrderEntity. The two-argument
     * form above is a POST that sends its values in the query string.
     */
    @GET("/app/v34/cart/order")
    Observable<BaseGsonBean<CartCreateOrderEntity>> createOrder(@Query("ischeck")String ischeck);

}
