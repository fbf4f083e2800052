/*
 * Declares one Retrofit GET that asks whether cid is in the cart and returns an InCartEntity
 * inside the wrapper.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.InCartEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface InCartService {
    /**
     * 获取是否加入购物车
     */
    @GET("/cart/inCart/{cid}")
    Observable<BaseGsonBean<InCartEntity>> isInCart(@Path("cid") int cid);
}
