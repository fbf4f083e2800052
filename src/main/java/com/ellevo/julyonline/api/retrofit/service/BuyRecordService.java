/*
 * Fetches the user's purchased courses from /my/courses with one parameterless Retrofit GET.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.BuyRecordEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface BuyRecordService {

    @GET("/my/courses")
    Observable<BaseGsonBean<BuyRecordEntity>> getBuyRecord();
}
