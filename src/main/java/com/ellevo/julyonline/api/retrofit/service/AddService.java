/*
 * Declares one parameterless Retrofit POST that fetches an ad banner as BaseGsonBean<AddBanner>.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.AddBanner;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface AddService {
    @POST("/app/ad")
    Observable<BaseGsonBean<AddBanner>> getUrl();
}
