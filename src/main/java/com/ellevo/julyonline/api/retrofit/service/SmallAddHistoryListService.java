/*
 * Declares Retrofit POSTs that send question-practice data: answered and wrong ids with a type, a
 * prebuilt guest-data body, and a daily count report with platform and type integers.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.SmallAddHistoryListEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * done_ids and wrong_ids are single string fields, so the caller must join any list of ids into
 * one string before the call.
 */
public interface SmallAddHistoryListService {
    //获取小题做题历史数据
    @FormUrlEncoded
    @POST("/ques/back_data")
    Observable<BaseGsonBean<SmallAddHistoryListEntity>> postList(@Field("type") int type, @Field("done_ids") String done_ids, @Field("wrong_ids") String wrong_ids);

    /**
     * 游客数据提交
     */
    @POST("/app/aist/submit")
    Observable<BaseGsonBean> aistSubmit(@Body RequestBody body);

    /**
     * 每日做题数量统计
     */
    @FormUrlEncoded
    @POST("ques/statistics/quantity")
    Observable<BaseGsonBean> quesQuantity(@Field("plat_form")int plat_form,@Field("type")int type);
}
