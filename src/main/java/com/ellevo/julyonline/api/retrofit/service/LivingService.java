/*
 * Declares two Retrofit calls keyed by a String room id. The first is a GET for the live detail,
 * with the id percent-encoded into the path. The second is a form POST to /m/live/prepare that
 * sends room_id with int type and source fields and parses LivingSubscribe.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LivingDetailBean;
import com.ellevo.julyonline.api.retrofit.bean.LivingSubscribe;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LivingService {

    /**
     * 直播详情
     */
    @GET("/app/live/detail/{room_id}")
    Observable<BaseGsonBean<LivingDetailBean>> getLivingDetail(@Path("room_id") String room_id);


    /**
     * 查询是否预约直播
     */
    @FormUrlEncoded
    @POST("/m/live/prepare")
    Observable<BaseGsonBean<LivingSubscribe>> subscribeLive(@Field("room_id") String room_id, @Field("type") int type, @Field("source") int source);
}
