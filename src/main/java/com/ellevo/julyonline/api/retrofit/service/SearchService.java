/*
 * Declares Retrofit GETs for hot search words and keyword searches. The two keyword methods hit
 * the same /search/{keyword} path with identical parameters and differ only in the bean their
 * reply is parsed into.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.InterviewBean;
import com.ellevo.julyonline.api.retrofit.bean.SearchCourseBean;
import com.ellevo.julyonline.api.retrofit.bean.SearchHotBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The keyword is URL-encoded into a single path segment and must not be null. A null page or type
 * is simply left out of the query.
 */
public interface SearchService {

    //热搜接口
    @GET("/search_hot_word")
    Observable<BaseGsonBean<SearchHotBean>> getSearchHot();

    //搜索关键字
    @GET("/search/{keyword}")
    Observable<BaseGsonBean<SearchCourseBean>> getSearchCourse(@Path("keyword") String keyword, @Query("page") String page, @Query("type") String type);

    //实时搜索
    @GET("/search/{keyword}")
    Observable<BaseGsonBean<InterviewBean>> getSearchKeyword(@Path("keyword") String keyword, @Query("page") String page, @Query("type") String type);
}
