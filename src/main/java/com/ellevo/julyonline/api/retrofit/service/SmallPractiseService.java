/*
 * Declares two GET endpoints, one keyed by kp_id and one by a video_id and qid pair, each decoded
 * into its own bean inside BaseGsonBean.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.AiQuestionData;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SmallPractiseService {
    /**
     * The Java parameter is named id, but the annotation binds it to the kp_id template segment.
     */
    @GET("/ques/practice/{kp_id}")
    Observable<BaseGsonBean<SmallPractiseEntity>> getPractiseList(@Path("kp_id")int id);

    @GET("/app/aist/get_questions/{video_id}/{qid}")
    Observable<BaseGsonBean<AiQuestionData>> getAiQues(@Path("video_id") int video_id, @Path("qid") int qid);

}
