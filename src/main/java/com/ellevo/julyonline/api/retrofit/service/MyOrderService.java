/*
 * Declares Retrofit GET calls for paging orders, three recommendation sources and cancelling an
 * order. Page numbers go into the path, except for the distribution list, which takes its page as
 * a query parameter.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.MyOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.api.retrofit.bean.OrderRecommendBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getOrderByPage(1, 10) requests /my/orders2/1/10 and returns one MyOrderEntity, not a List. The
 * String oid given to cancelOrder is URL-encoded into the path, and Retrofit rejects it if null.
 */
public interface MyOrderService {
    //获得我的课程
    @GET("/my/orders2/{pageNo}/{pageSize}")
    Observable<BaseGsonBean<MyOrderEntity>> getOrderByPage(@Path("pageNo") int pageNo, @Path("pageSize") int pageSize);

    //获取空状态时的推荐
    @GET("/order/recommend_course/{page}")
    Observable<BaseGsonBean<List<OrderEmptyBean>>> getEmptyRecommed(@Path("page") int page);

    //获取空状态时的推荐2
    @GET("/cart/recommend_course/{page}")
    Observable<BaseGsonBean<List<OrderEmptyBean>>> getEmptyRecommed2(@Path("page") int page);
    /**
     * 获取空状态时的推荐3（分销课程列表）
     */
    @GET("/dist/course_list?page=")
    Observable<BaseGsonBean<OrderRecommendBean>> getEmptyRecommed3(@Query("page") int page);

    /**
     * 取消订单
     */
    @GET("/sys/cancel_order/{oid}")
    Observable<BaseGsonBean> cancelOrder(@Path("oid")String oid);
}
