/*
 * Declares Retrofit calls that load a question's comments and its recommended courses. Each
 * returns an RxJava Observable around BaseGsonBean, so a request runs only when something
 * subscribes.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CommentDataService {

    /**
     * Loads one page of comments: ques_id and page both become path segments, so 12 and 2 give
     * /app/app_comment/12/page/2/ with the trailing slash kept.
     */
    @GET("/app/app_comment/{ques_id}/page/{page}/")
    Observable<BaseGsonBean<CommentDataBean>> getList(@Path("ques_id") int ques_id, @Path("page") int page);


    /**
     * Takes an id in the minid segment instead of a page number and parses the same
     * CommentDataBean wrapper as getList.
     */
    @GET("/app/comment/{ques_id}/minid/{id}")
    Observable<BaseGsonBean<CommentDataBean>> getList2(@Path("ques_id") int ques_id, @Path("id") int id);

    /**
     * 推荐课程
     */
    @GET("/ques/commend_question/{kp_id}")
    Observable<BaseGsonBean<ArrayList<RecommendCourseBean>>> getRecommend(@Path("kp_id") int kp_id);

}
