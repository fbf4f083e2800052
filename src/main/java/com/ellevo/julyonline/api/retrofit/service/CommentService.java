/*
 * Declares one Retrofit GET for comments on a vid, with page number and page size as path
 * segments; vid 7, page 1, size 20 give /app/algorithm/comment/get/7/1/20.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CommentEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CommentService {

    @GET("/app/algorithm/comment/get/{vid}/{pageNo}/{pageSize}")
    Observable<BaseGsonBean<CommentEntity>> getComment(@Path("vid") int vid, @Path("pageNo") int pageNo, @Path("pageSize") int pagesize);

}
