/*
 * Declares one Retrofit GET that fetches an order's details by putting the String oid into the
 * path, so the oid must not be null.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.OrderDetailEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface OrderDetailService {
    @GET("/order/detail/{oid}")
    Observable<BaseGsonBean<OrderDetailEntity>> getOrderDetail(@Path("oid") String oid);
}
