/*
 * Declares one Retrofit GET that fetches a list of PosterBean for a course id, which is the last
 * path segment under /dist/app/poster_list.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.PosterBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface HaiBaoService {

    @GET("/dist/app/poster_list/{course_id}")
    Observable<BaseGsonBean<List<PosterBean>>> getPoster(@Path("course_id") int course_id);
}
