/*
 * Declares parameterless Retrofit GET calls for the update check, a home popup, new-user gifts and
 * a window gift. Each returns a cold Observable that sends its request only on subscribe.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.ApkUpdateEntity;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.DenierFloatGift;
import com.ellevo.julyonline.api.retrofit.bean.HomePopupData;
import com.ellevo.julyonline.api.retrofit.bean.UserGiftBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface MainService {
    //检查是否有app 更新
    @GET("/app/update/android")
    Observable<BaseGsonBean<ApkUpdateEntity>> checkForUpdate();

    /**
     * Fetches popup data typed as HomePopupData, although the method is named getAdvert.
     */
    @GET("/app/home/popup")
    Observable<BaseGsonBean<HomePopupData>> getAdvert();

    /**
     * 用户礼券
     */
    @GET("/sys/user/new_users_gift")
    Observable<BaseGsonBean<List<UserGiftBean>>> getUserGift();

    /**
     * Reads /sys/window into a DenierFloatGift without sending any arguments.
     */
    @GET("/sys/window")
    Observable<BaseGsonBean<DenierFloatGift>> getDenierGift();



}
