/*
 * Declares one Retrofit GET for more items of a live column. cid, page number and page size fill
 * the path, so 4, 2 and 10 give /app/algorithm/home/live/moreV2_1/4/2/10.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LiveMoreEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LiveMoreService {
    /**
     * 直播栏目更多
     */
    @GET("/app/algorithm/home/live/moreV2_1/{cid}/{pageNo}/{pageSize}")
    Observable<BaseGsonBean<LiveMoreEntity>> getLiveMore(@Path("cid") int cid, @Path("pageNo") int pageNo, @Path("pageSize") int pagesize);
}
