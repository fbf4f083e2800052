/*
 * Declares one Retrofit POST whose map argument the converter turns into the request body. The
 * reply is parsed into a CollectionEntity.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CollectionEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuesCollecService {
    //获取收藏题目列表
    @POST("/ques/collection_list")
    Observable<BaseGsonBean<CollectionEntity>> getList(@Body Map<String,Object> param);
}
