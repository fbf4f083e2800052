/*
 * Declares one Retrofit GET that puts a comment id into the path and parses the reply as a
 * CommentElseBean wrapper.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CommentElseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CommentElseService {

    @GET("/app/comment/getpage/{comment_id}")
    Observable<BaseGsonBean<CommentElseBean>> getPosition(@Path("comment_id") int comment_id);

}
