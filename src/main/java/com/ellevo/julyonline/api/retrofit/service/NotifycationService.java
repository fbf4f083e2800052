/*
 * Declares two Retrofit calls for counts: one reads the notification count, and the other posts a
 * device token to fetch the app badge number. The badge call is form-encoded, and a null token
 * leaves the device_token field out of the body.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.AppBadgeNum;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.NoticationNumBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface NotifycationService {
    @GET("/user/notifications/")
    Observable<BaseGsonBean<NoticationNumBean>> getNoticationNum();

    /**
     * 获取应用角标数
     */
    @FormUrlEncoded
    @POST("/app/user/get_badge")
    Observable<BaseGsonBean<AppBadgeNum>> getBadgeNun(@Field("device_token") String token);


}
