/*
 * Declares Retrofit calls for reading and saving the user profile and for two feedback
 * submissions, each of which sends a prebuilt RequestBody.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.GetUserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PersonalEditService {
    /**
     * The converter turns the map into the request body, so its keys become the field names the
     * server receives.
     */
    @POST("/pay/saveUserInfo")
    Observable<BaseGsonBean<String>> saveUserInfo(@Body Map<String, String> params);

    /**
     * Takes no arguments and parses the reply into a GetUserInfoBean.
     */
    @GET("/pay/getUserInfo")
    Observable<BaseGsonBean<GetUserInfoBean>> getUserInfo();

    /**意见反馈*/
    @POST("/ques/feedback")
    Observable<BaseGsonBean> submitQuesSuggest(@Body RequestBody param);
    /**意见反馈*/
    @POST("/app/feedback/submit")
    Observable<BaseGsonBean> submitSuggest(@Body RequestBody param);
}
