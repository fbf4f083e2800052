/*
 * Declares Retrofit GETs that add or remove a question's collection, both putting ques_id and type
 * into the path and parsing the same AddCollect wrapper.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.AddCollect;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Each relative URL starts with a slash, so Retrofit resolves it from the host of the base URL and
 * drops any path the base URL has.
 */
public interface CollectionService {
    /**
     * 收藏/取消收藏
     */
    @GET("/ques/add_collection/ques_id/{ques_id}/type/{type}")
    Observable<BaseGsonBean<AddCollect>> gotoCollec(@Path("ques_id") int ques_id, @Path("type") int type);

    @GET("/ques/del_collection/ques_id/{ques_id}/type/{type}")
    Observable<BaseGsonBean<AddCollect>> cancelCollec(@Path("ques_id") int ques_id, @Path("type") int type);

}
