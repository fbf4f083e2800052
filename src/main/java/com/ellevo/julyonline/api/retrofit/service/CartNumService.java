/*
 * Declares two parameterless Retrofit GETs: the cart count, parsed as CartNumEntity, and a live
 * reminder count, parsed as LiveNum.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CartNumEntity;
import com.ellevo.julyonline.api.retrofit.bean.LiveNum;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface CartNumService {
    /**
     * 获取HomePageCartNum
     * @return
     */
    @GET("/cart/num")
    Observable<BaseGsonBean<CartNumEntity>> getCartNum();

    /**
     * 获取直播提醒
     *
     */
    @GET("/app/live/mylive_num")
    Observable<BaseGsonBean<LiveNum>> getliveNum();


}
