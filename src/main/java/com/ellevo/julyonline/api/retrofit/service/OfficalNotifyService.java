/*
 * Declares one form-encoded Retrofit POST that sends a single integer gpu field and parses the
 * reply as a list of OfficalNotifyBean.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.OfficalNotifyBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OfficalNotifyService {
    @FormUrlEncoded
    @POST("/app/user/msg")
    Observable<BaseGsonBean<List<OfficalNotifyBean>>> officalnotify(@Field("gpu") int gpu);

}
