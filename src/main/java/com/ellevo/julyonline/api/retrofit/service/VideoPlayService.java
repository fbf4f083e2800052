/*
 * Declares the endpoints behind video playback: the catalogue, question and answer threads, answer
 * and exercise comments, spot and thumb-up actions, recommendations, course detail and a video's
 * play record. It mixes three transports. @FormUrlEncoded POSTs send form fields, GETs put ids in
 * the path, and two POSTs take a prebuilt okhttp3 RequestBody, so the caller controls
 * serialization and content type. Most calls decode into BaseGsonBean, but discussSpot and
 * getCourseDetail decode directly into their own types.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.AssistPracticeComment;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.ExerciseCommentListBean;
import com.ellevo.julyonline.api.retrofit.bean.ResVideoAnswer;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerAllBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerCommentBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoPlayRecordEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoQuestionListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VideoPlayService {
    /**
     * @param v_course_id 视频课程ID
     * @param video_id 视频ID
     * @return 课程目录
     */
    @FormUrlEncoded
    @POST("/app/video/catalogue")
    Observable<BaseGsonBean<VideoCatalogBean>> getVideoCatalog(@Field("v_course_id")int v_course_id,@Field("video_id")int video_id);

    /**
     * The caller builds the RequestBody, so Retrofit applies no converter or form encoding and
     * sends the bytes with whatever media type the body carries. reportAnswer works the same way.
     */
    @POST("/app/question")
    Observable<BaseGsonBean> initiateQues(@Body RequestBody json);

    /**
     * course_id fills the first path segment and video_id the second, so 8 and 15 give
     * /app/question_list/8/15.
     */
    @GET("/app/question_list/{course_id}/{video_id}")
    Observable<BaseGsonBean<VideoQuestionListBean>> getVideoQuestionList(@Path("course_id") int course_id, @Path("video_id") int video_id);

    @FormUrlEncoded
    @POST("/app/question_del")
    Observable<BaseGsonBean> questionDel(@Field("question_id")int question_id);

    @FormUrlEncoded
    @POST("/app/question_focus")
    Observable<BaseGsonBean> questionFocus(@Field("question_id")int question_id, @Field("type") int type);

    /**
     * This response is decoded into ResVideoAnswer instead of a BaseGsonBean wrapper, so its shape
     * differs from the neighbouring calls.
     */
    @FormUrlEncoded
    @POST("/app/discuss_spot")
    Observable<ResVideoAnswer> discussSpot(@Field("id")int id, @Field("type") int type);

    @FormUrlEncoded
    @POST("/app/answer_spot")
    Observable<BaseGsonBean> answerSpot(@Field("answer_id")int answer_id, @Field("type")int type);

    /**
     * This response is also unwrapped: the whole body becomes a VideoCourseEntity.
     */
    @GET("/app/algorithm/coursev1/{cid}")
    Observable<VideoCourseEntity> getCourseDetail(@Path("cid")int cid);

    @GET("/app/answer_list/{answer_id}")
    Observable<BaseGsonBean<List<VideoAnswerAllBean>>> getAllAnswerList(@Path("answer_id")int answer_id);

    @FormUrlEncoded
    @POST("/app/answer_del")        //删除
    Observable<BaseGsonBean> answerDel(@Field("answer_id")int answer_id);

    @FormUrlEncoded
    @POST("/app/answer_recommend")
    Observable<BaseGsonBean> answerRecommend(@Field("answer_id")int answer_id);

    @GET("/app/video/lastTime/{videoID}")
    Observable<BaseGsonBean<VideoPlayRecordEntity>> getVideoPlayRecord(@Path("videoID")int videoID);

    /**
     * 上报视频答案
     */
    @POST("/app/addQuestionAnswer")
    Observable<BaseGsonBean> reportAnswer(@Body RequestBody json);


    @FormUrlEncoded
    @POST("/app/addQuestionAnswerComment")
    Observable<BaseGsonBean> reportAnswerComment(@Field("answer_id")int answerId,
                                                 @Field("message")String content,
                                                 @Field("parent_id")int parent_id,
                                                 @Field("author_uid")int author_uid);

    /**
     * A fixed page segment sits between two variables, so answer_id 5 and page 2 give
     * /app/getAnswerCommentList/5/page/2.
     */
    @GET("/app/getAnswerCommentList/{answer_id}/page/{page}")
    Observable<BaseGsonBean<VideoAnswerCommentBean>> getAnswerCommentList(@Path("answer_id") int answer_id, @Path("page") int page);

    /**
     * This uses the same paging shape as the answer comments but is keyed by ques_id.
     */
    @GET("/app/getExercisesCommentList/{ques_id}/page/{page}")
    Observable<BaseGsonBean<ExerciseCommentListBean>> getExericiseCommentList(@Path("ques_id") int ques_id, @Path("page") int page);

    /**
     * parentId is a primitive int and can never be null, so the parent_id field is present in
     * every request. Retrofit skips only null field values.
     */
    @FormUrlEncoded
    @POST("/app/comment/publish")
    Observable<BaseGsonBean> reportPracticeCommment(@Field("target_id")int targetId, @Field("content")String content,@Field("parent_id")int parentId);

    /**
     * This returns a typed AssistPracticeComment payload rather than a bare wrapper.
     */
    @FormUrlEncoded
    @POST("/app/comment/thumbup")
    Observable<BaseGsonBean<AssistPracticeComment>> commentThumbup(@Field("comment_id") int comment_id);
}
