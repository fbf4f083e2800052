/*
 * Declares four GET endpoints, each returning an Observable of a BaseGsonBean-wrapped bean, with
 * every argument placed into the URL path.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.AistQuestion;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CateReportBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesReportBean;
import com.ellevo.julyonline.api.retrofit.bean.SmallOtherEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SmallOther {
    @GET("/ques/practice_next/{kp_id}")
    Observable<BaseGsonBean<SmallOtherEntity>> getOther(@Path("kp_id")int kp_id);

    /**
     * Two path variables sit between fixed segments, so type_id 1 and cate_id 7 give
     * /ques/get_cate_report/type/1/cate_id/7.
     */
    @GET("/ques/get_cate_report/type/{type_id}/cate_id/{cate_id}")
    Observable<BaseGsonBean<CateReportBean>> getCateReport(@Path("type_id") int type_id, @Path("cate_id") int cate_id);

    @GET("/ques/my/report/{plat_form}")
    Observable<BaseGsonBean<QuesReportBean>> getQuesReport(@Path("plat_form") int plat_form);

    /**
     * video_id fills the first variable segment and qid the second, so passing the arguments in
     * the wrong order would swap them in the URL.
     */
    @GET("/app/aist/analysis/{video_id}/{qid}")
    Observable<BaseGsonBean<AistQuestion>> aistAnlaysis(@Path("video_id") int video_id, @Path("qid") int qid);
}
