/*
 * Declares one parameterless GET whose payload is decoded straight into a String rather than into
 * a bean.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface UserRuleService {

    @GET("/app/algorithm/agr")
    Observable<BaseGsonBean<String>> getUserRule();

}
