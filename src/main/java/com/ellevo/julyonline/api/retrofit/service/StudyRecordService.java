/*
 * Declares one paged GET endpoint whose page number and page size are both path segments, so
 * pageNo 2 and pageSize 20 give /app/algorithm/learnRecord2/2/20.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.StudyRecordEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StudyRecordService {
    @GET("/app/algorithm/learnRecord2/{pageNo}/{pageSize}")
    Observable<BaseGsonBean<StudyRecordEntity>> getStudyRecord(@Path("pageNo") int pageNo, @Path("pageSize") int pageSize);
}
