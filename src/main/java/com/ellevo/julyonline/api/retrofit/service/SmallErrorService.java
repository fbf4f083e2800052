/*
 * Declares GET endpoints under /ques that list, page and delete wrong-question records, toggle an
 * automatic-removal setting, and fetch feedback types and integer lists. Every parameter is a
 * @Path value substituted into the URL template, so no request carries a body or a query string.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesFeedbackType;
import com.ellevo.julyonline.api.retrofit.bean.QuesWrongData;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SmallErrorService {
    @GET("/ques/wrong")
    Observable<BaseGsonBean<QuesWrongData>> getWrongData();

    /**
     * 分页数据
     */
    @GET("/ques/wrong/{page}")
    Observable<BaseGsonBean<SmallErrorEntity>> getList(@Path("page")int page);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root. The other paths in this interface start at the root.
     */
    @GET("ques/auto/remove/wrong/ques/{status}")
    Observable<BaseGsonBean> updateAutoRemove(@Path("status") int status);

    @GET("/ques/del_wrong/{ques_id}")
    Observable<BaseGsonBean> deleteWrongQues(@Path("ques_id")int ques_id);

    @GET("/ques/feedback/types")
    Observable<BaseGsonBean<List<QuesFeedbackType>>> getFeedbackTypes();

    @GET("/ques/exercise/wrong/ques")
    Observable<BaseGsonBean<List<SmallErrorEntity.InfoBean>>> getQuesExerciseWrong();

    /**
     * This method and getTypeWrongList return lists of Integer rather than entity beans.
     * getTypeWrongList fills cate_id into the path, so cate_id 4 gives /ques/exercise/cate/4.
     */
    @GET("/ques/exercise/wrong/today")
    Observable<BaseGsonBean<List<Integer>>> getTodayWrongList();

    @GET("/ques/exercise/cate/{cate_id}")
    Observable<BaseGsonBean<List<Integer>>> getTypeWrongList(@Path("cate_id") int cate_id);

}
