/*
 * Declares one parameterless Retrofit GET whose reply is parsed into an OssBean once the
 * Observable is subscribed.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.OssBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface OssService {
    @GET("/sys/get_sts_oss")
    Observable<BaseGsonBean<OssBean>> getOss();
}
