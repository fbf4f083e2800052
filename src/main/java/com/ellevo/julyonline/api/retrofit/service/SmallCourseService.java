/*
 * Declares Retrofit endpoints for course purchase status, course detail, the study syllabus,
 * catalog and schedule, exercises, code practice, sharing and a course survey. Each method returns
 * an RxJava Observable wrapping a BaseGsonBean, so no request is sent until something subscribes,
 * and the response body is decoded into the bean's type parameter. Most methods are
 * @FormUrlEncoded POSTs, which send their @Field arguments as an application/x-www-form-urlencoded
 * body, while the two GETs carry parameters only in the URL. Methods typed with the raw
 * BaseGsonBean declare no payload type, so any data field is decoded without a target class.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CourseIsBuy;
import com.ellevo.julyonline.api.retrofit.bean.CourseStageDetailInfo;
import com.ellevo.julyonline.api.retrofit.bean.CourseSurveyContent;
import com.ellevo.julyonline.api.retrofit.bean.LessonExerciseList;
import com.ellevo.julyonline.api.retrofit.bean.LessonSaveShare;
import com.ellevo.julyonline.api.retrofit.bean.PracticeCodeAnswer;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.api.retrofit.bean.StudyExercise;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.api.retrofit.bean.StudySchedule;
import com.ellevo.julyonline.api.retrofit.bean.StudySyllabus;
import com.ellevo.julyonline.api.retrofit.bean.UserSavePractice;
import com.ellevo.julyonline.mvp.smallcoursepractice.PythonFileName;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SmallCourseService {
    /**
     * course_id goes into the query string, so course_id 12 produces
     * /sys/course/isBuy?course_id=12 with no request body.
     */
    @GET("/sys/course/isBuy")
    Observable<BaseGsonBean<CourseIsBuy>> getCourseStatus(@Query("course_id") int course_id);

    @FormUrlEncoded
    @POST("/app/it/course/detail")
    Observable<BaseGsonBean<CourseStageDetailInfo>> getSmallCourseDetail(@Field("course_id") int course_id);

    @FormUrlEncoded
    @POST("/app/it/study/syllabus")
    Observable<BaseGsonBean<StudySyllabus>> getStudySyllabus(@Query("page") int query_page, @Field("course_id") int course_id, @Field("video_id") int video_id, @Field("type") int type);

    @FormUrlEncoded
    @POST("/app/it/study/knowledgePoints")
    Observable<BaseGsonBean<List<StudyKnowledgePoints>>> getStudyKnowledgePoints(@Field("course_id") int course_id);

    @FormUrlEncoded
    @POST("/app/it/study/catalog")
    Observable<BaseGsonBean<List<StudyCatalog>>> getStudyCatalog(@Field("course_id") int course_id);

    @FormUrlEncoded
    @POST("/app/it/study/schedule")
    Observable<BaseGsonBean<StudySchedule>> getStudySchedule(@Field("course_id") int course_id, @Field("video_id") int video_id);

    /**
     * The syllabus and unit identifiers are sent as form fields, and the response declares no
     * payload type.
     */
    @FormUrlEncoded
    @POST("/app/it/user/saveSchedule")
    Observable<BaseGsonBean> saveUserSchedule(@Field("syllabus_id") int syllabus_id, @Field("unit_info_id") int unit_info_id);

    @FormUrlEncoded
    @POST("/app/it/user/jumpPractice")
    Observable<BaseGsonBean> jumpPractice(@Field("syllabus_id") int syllabus_id);

    @FormUrlEncoded
    @POST("/app/it/study/classExercise")
    Observable<BaseGsonBean<StudyExercise>> getStudyExercise(@Field("id") int id);

    @FormUrlEncoded
    @POST("/app/it/study/classExerciseList")
    Observable<BaseGsonBean<LessonExerciseList>> getExerciseList(@Field("course_id") int course_id, @Field("video_id") int video_id);

    /**
     * This overload and the next one post to the same path and differ only in syllabus_id. Here
     * that key is left out of the form body entirely rather than being sent as zero.
     */
    @FormUrlEncoded
    @POST("/app/it/user/savePractice")
    Observable<BaseGsonBean<UserSavePractice>> savePractice(@Field("type") int type,
                                                                  @Field("answer") String answer,
                                                                  @Field("result") String result,
                                                                  @Field("lines") int lines);

    /**
     * This overload adds syllabus_id as the first field. Java picks between the two overloads by
     * argument count, so five arguments select this one and four select the previous one.
     */
    @FormUrlEncoded
    @POST("/app/it/user/savePractice")
    Observable<BaseGsonBean<UserSavePractice>> savePractice(@Field("syllabus_id") int syllabus_id, @Field("type") int type,
                                                                  @Field("answer") String answer,
                                                                  @Field("result") String result,
                                                                  @Field("lines") int lines);

    @FormUrlEncoded
    @POST("/app/it/study/codeAnswer")
    Observable<BaseGsonBean<PracticeCodeAnswer>> getCodeAnswer(@Field("syllabus_id") int syllabusId);

    /**
     * The code and result strings are form-encoded by Retrofit, so characters such as & or = in
     * submitted source are percent-encoded rather than splitting the body.
     */
    @FormUrlEncoded
    @POST("/app/it/user/submitExercise")
    Observable<BaseGsonBean> submitQuestion(@Field("course_id") int course_id, @Field("video_id") int video_id, @Field("ques_id") int ques_id, @Field("code") String code, @Field("result") String result);

    /**
     分享课程-标签-等接口
     **/
    @FormUrlEncoded
    @POST("/app/it/user/saveShare")
    Observable<BaseGsonBean<LessonSaveShare>> saveShare(@Field("code") String code,
                                                              @Field("result") String result,
                                                              @Field("type") int type,
                                                              @Field("syllabus_id") int syllabus_id);

    /**
     * This path starts under /web rather than /app like its neighbours. The code string is
     * form-encoded and the result is decoded into PythonFileName.
     */
    @FormUrlEncoded
    @POST("/web/python/practice/file")
    Observable<BaseGsonBean<PythonFileName>> getFileName(@Field("code") String code);

    /**
     * This is a plain GET with no arguments, so the request has no form body and no query string.
     */
    @GET("/app/it/course/surveyContent")
    Observable<BaseGsonBean<List<CourseSurveyContent>>> getSurveyContent();

    /**
     * 提交课程调查问卷
     * @param course_id 课程 ID
     * @param industry 所在行业
     * @param post 当前职位
     * @param work_years 工作年限
     * @param reason 学习原因
     * @param base 专业基础
     */
    @FormUrlEncoded
    @POST("/app/it/course/survey")
    Observable<BaseGsonBean> submitCourseSurvey(@Field("course_id")int course_id,
                                                @Field("industry")String industry,
                                                @Field("post")String post,
                                                @Field("work_years")String work_years,
                                                @Field("reason")String reason,
                                                @Field("base")String base);
}
