/*
 * Declares one paged GET that returns a list of ZanPageBean for the page number placed in the URL
 * path, so page 3 gives /app/app_user/like/page/3.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.ZanPageBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ZanPageService {
    @GET("/app/app_user/like/page/{page}")
    Observable<BaseGsonBean<List<ZanPageBean>>> getList(@Path("page") int page);
}
