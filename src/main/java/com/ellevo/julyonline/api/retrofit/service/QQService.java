/*
 * Declares one Retrofit POST to /app/third_login that sends a prebuilt RequestBody unchanged and
 * parses the reply into a LoginThirdEntity.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LoginThirdEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QQService {

    @POST("/app/third_login")
    Observable<BaseGsonBean<LoginThirdEntity>> login(@Body RequestBody params);
}
