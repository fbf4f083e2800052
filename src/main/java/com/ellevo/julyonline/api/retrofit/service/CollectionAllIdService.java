/*
 * Fetches a list of collected question ids for a type with one Retrofit GET, with the type filling
 * the path segment.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CollectionIdEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CollectionAllIdService {
    @GET("/ques/collid_list/{type}")
    Observable<BaseGsonBean<CollectionIdEntity>> getList(@Path("type") int type);
}
