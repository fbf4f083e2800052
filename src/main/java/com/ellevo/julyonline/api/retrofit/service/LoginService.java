/*
 * Declares one Retrofit POST login endpoint whose RequestBody is sent unchanged and whose reply is
 * parsed into BaseGsonBean<LoginEntity>.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LoginEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {

    @POST("/u/l/v30")
    Observable<BaseGsonBean<LoginEntity>> login(@Body RequestBody param);
}
