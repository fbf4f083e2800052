/*
 * Declares two endpoints that load user data: a POST with no parameters and a GET that passes an
 * action string in the query.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BadgeMyInfo;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserInfoService {

    @POST("/u/i/v30")
    Observable<BaseGsonBean<UserInfoEntity>> getUserInfo();

    @GET("/app/my/info")
    Observable<BaseGsonBean<BadgeMyInfo>> getInfoBadge( @Query("action") String action);
}
