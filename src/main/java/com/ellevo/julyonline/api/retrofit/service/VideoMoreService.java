/*
 * Declares one paged GET keyed by a category, a page number and a page size, all given as path
 * segments.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoMoreEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The arguments fill the template in order, so cid 3, pageNo 1 and pageSize 10 give
 * /app/algorithm/home/video/moreV2_1/3/1/10.
 */
public interface VideoMoreService {
    /**
     * cid:分类
     * pageNo:页码
     * pageSize：每页数量
     */
    @GET("/app/algorithm/home/video/moreV2_1/{cid}/{pageNo}/{pageSize}")
    Observable<BaseGsonBean<VideoMoreEntity>> getData(@Path("cid")int cid, @Path("pageNo")int pageNo, @Path("pageSize")int pageSize);
}
