/*
 * Declares Retrofit GETs for a course's video data, paged video comments, recommended videos and
 * home recommendations. It also declares a form POST that sends a banner jump URL, a source string
 * and a platform string to the banner statistics endpoint.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendVideoBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoCommentBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoDataBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ElectiveService {
    @GET("/app/algorithm/course/data/{v_course_id}")
    Observable<BaseGsonBean<List<VideoDataBean>>> getData(@Path("v_course_id") int v_course_id);

    /**
     * video_id and page are both path segments, so 3 and 1 give /app/algorithm/comment_v1/get/3/1.
     */
    @GET("/app/algorithm/comment_v1/get/{video_id}/{page}")
    Observable<BaseGsonBean<VideoCommentBean>> getVideoComment(@Path("video_id") int video_id, @Path("page") int page);

    @GET("/play/recommend_course/{v_course_id}")
    Observable<BaseGsonBean<List<RecommendVideoBean>>> getRecommendVideo(@Path("v_course_id") int v_course_id);

    /**
     * Takes no arguments and returns ElectiveRecommendEntity inside the usual wrapper.
     */
    @GET("/app/algorithm/home/v30/recommend")
    Observable<BaseGsonBean<ElectiveRecommendEntity>> getRecommend();

    //广告点击统计接口
    @FormUrlEncoded
    @POST("/banner/statistics")
    Observable<BaseGsonBean<List<String>>> postStatic(@Field("banner_jump_url") String banner_jump_url, @Field("banner_from") String banner_from, @Field("plat_from") String plat_from);

}
