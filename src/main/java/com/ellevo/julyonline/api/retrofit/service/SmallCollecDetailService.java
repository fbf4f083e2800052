/*
 * Declares one Retrofit GET that fetches a collected question's detail by its integer id, placed
 * into /ques/select/{ques_id}.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SmallCollecDetailService {
    //获取收藏题目详情
    @GET("/ques/select/{ques_id}")
    Observable<BaseGsonBean<SmallCollecDetailEntity>> getDetail(@Path("ques_id") int ques_id);
}
