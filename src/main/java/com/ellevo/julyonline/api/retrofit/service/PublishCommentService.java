/*
 * Declares one form-encoded Retrofit POST that publishes comment text with a target id and a
 * parent id, and parses the reply as a list of DataBean.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PublishCommentService {
    /**
     * All three values are sent as form fields, and a null content is left out of the body.
     */
    @FormUrlEncoded
    @POST("/app/comment/publish")
    Observable<BaseGsonBean<List<DataBean>>> publishComment(@Field("target_id") int target_id,@Field("content") String content,
                                                            @Field("parent_id") int parent_id);
}
