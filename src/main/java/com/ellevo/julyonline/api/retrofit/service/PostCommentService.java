/*
 * Declares one Retrofit GET that pages a list of SendCommentBean; for example, getCommentSend(3)
 * requests /app/android/comment/page/3.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.SendCommentBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PostCommentService {
    @GET("/app/android/comment/page/{page}")
    Observable<BaseGsonBean<List<SendCommentBean>>> getCommentSend(@Path("page") int pageNum);
}
