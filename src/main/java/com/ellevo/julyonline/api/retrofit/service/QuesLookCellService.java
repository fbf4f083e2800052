/*
 * Declares one Retrofit GET keyed by a question id and an ans value, both as path segments; for
 * example, getCell(12, 1) requests /ques/show/12/1.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesLookCellEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface QuesLookCellService {
    /**
     * 获取单个题开页的数据
     */
    @GET("/ques/show/{ques_id}/{ans}")
    Observable<BaseGsonBean<QuesLookCellEntity>> getCell(@Path("ques_id") int ques_id, @Path("ans") int ans);
}
