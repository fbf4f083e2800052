/*
 * Declares one Retrofit GET that loads a page of comment replies. The page number is the last path
 * segment, and the result is a list inside the wrapper.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.GetCommentReply;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetCommentService {

    @GET("/app/android/reply/page/{page}")
    Observable<BaseGsonBean<List<GetCommentReply>>> getCommentReply(@Path("page") int page);
}
