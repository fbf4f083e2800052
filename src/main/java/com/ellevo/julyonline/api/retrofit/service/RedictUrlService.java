/*
 * Declares one Retrofit GET that puts the integer pos_id into /app/redir/{id} and parses the reply
 * into a RedirectUrlBean.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RedictUrlService {
    @GET("/app/redir/{id}")
    Observable<BaseGsonBean<RedirectUrlBean>> redirect(@Path("id") int pos_id);
}
