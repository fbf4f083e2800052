/*
 * Declares one Retrofit form POST that sends a comment id and a type as fields to the comment
 * thumb-up endpoint and parses a DianZanBean wrapper.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.DianZanBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DianZanService {
    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/app/comment/thumbup")
    Observable<BaseGsonBean<DianZanBean>> gotoZan(@Field("comment_id") int comment_id, @Field("type") int type);
}
