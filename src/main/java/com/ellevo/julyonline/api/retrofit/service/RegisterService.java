/*
 * Declares one Retrofit POST to /u/r that sends a prebuilt RequestBody unchanged and parses the
 * reply into a RegisterEntity.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.RegisterEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegisterService {
    @POST("/u/r")
    Observable<BaseGsonBean<RegisterEntity>> register(@Body RequestBody params);
}
