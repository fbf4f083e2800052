/*
 * Declares one Retrofit GET that fetches a QuesListEntity for a kp_id; for example, getList(7)
 * requests /ques/big_list/7.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesListEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface QuesListService {
    /**
     * 获取做题列表
     */
    @GET("/ques/big_list/{kp_id}")
    Observable<BaseGsonBean<QuesListEntity>> getList(@Path("kp_id") int kp_id);
}
