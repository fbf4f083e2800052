/*
 * Posts a device push token and a numeric source as form fields through one Retrofit call.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BindPushTokenService {
    /**
     * The response data is read as a list of strings.
     */
    @FormUrlEncoded
    @POST("/sys/user/set_user_device_token")
    Observable<BaseGsonBean<List<String>>> bindToken(@Field("device_token") String device_token,
                                                     @Field("source") int source);
}
