/*
 * Declares one GET endpoint that fetches a SmallErrorIdEntity for an integer type placed in the
 * URL path.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorIdEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SmallWrongIdService {
    @GET("/ques/wrongid_list/{type}")
    Observable<BaseGsonBean<SmallErrorIdEntity>> getIds(@Path("type")int type);
}
