/*
 * Declares GET endpoints for two paged course lists and three live-session lists, all decoded from
 * BaseGsonBean wrappers.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.FreeCourseEntity;
import com.ellevo.julyonline.api.retrofit.bean.LearningEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StudyService {
    /**
     * page and num are both path segments, so page 1 and num 10 give /app/home/v30/learning/1/10.
     * getFreeCourses uses the same scheme.
     */
    @GET("/app/home/v30/learning/{page}/{num}")
    Observable<BaseGsonBean<LearningEntity>> getLearningCourses(@Path("page") int page, @Path("num") int num);

    @GET("/app/home/v30/freeCourses/{page}/{num}")
    Observable<BaseGsonBean<FreeCourseEntity>> getFreeCourses(@Path("page") int page, @Path("num") int num);

    @GET("/app/live/list")
    Observable<BaseGsonBean<List<LivingEntity>>> getElectiveLiving();


    /**
     * This method and getLearningLiving have no leading slash, so they resolve relative to the
     * base URL's path, unlike getElectiveLiving.
     */
    @GET("app/live/free_list")
    Observable<BaseGsonBean<List<LivingEntity>>> getFreeLiving();

    @GET("app/live/bought_list")
    Observable<BaseGsonBean<List<LivingEntity>>> getLearningLiving();



}
