/*
 * Declares a user-info lookup whose response is decoded directly into WBUserInfoBean, and a login
 * POST that sends a caller-built RequestBody and decodes a BaseGsonBean of LoginThirdEntity.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LoginThirdEntity;
import com.ellevo.julyonline.bean.gson.weibo.WBUserInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WBService {
    /**
     * All three values go into the query string, with appKey sent under the key aid and
     * accessToken under access_token.
     */
    @GET("/2/users/show.json")
    Observable<WBUserInfoBean> getWBUserInfo(@Query("uid") String uid, @Query("aid") String appKey, @Query("access_token") String accessToken);

    /**
     * This has the same path and signature as WXService.login, and each interface declares it
     * separately.
     */
    @POST("/app/third_login")
    Observable<BaseGsonBean<LoginThirdEntity>>login(@Body RequestBody json);
}
