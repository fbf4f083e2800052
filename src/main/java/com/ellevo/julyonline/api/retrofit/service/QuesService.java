/*
 * Declares Retrofit calls for question categories by type, paged question lists per kp_id, the
 * last saved position for a kp_id, and the wrong-answer count. The list and history calls are
 * form-encoded POSTs, and their reply types come from the mvp.queslookforlist package rather than
 * the bean package.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.WrongNumBean;
import com.ellevo.julyonline.mvp.queslookforlist.HostoryBean;
import com.ellevo.julyonline.mvp.queslookforlist.QueListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface QuesService {

    /**
     * getType(2) requests /ques/category/type/2 and parses the reply into a QuesEntity.
     */
    @GET("/ques/category/type/{type}")
    Observable<BaseGsonBean<QuesEntity>> getType(@Path("type") int type);

    /**
     * 章节做题
     */
    @FormUrlEncoded
    @POST("/ques/stem")
    Observable<BaseGsonBean<QueListBean>> getList(@Field("kp_id") int kp_id, @Field("page") int page);

    /**
     * 历史记录
     */
    @FormUrlEncoded
    @POST("/ques/last_ques_position")
    Observable<BaseGsonBean<HostoryBean>> getHistoryPosition(@Field("kp_id") int kp_id);
    /**
     * 错题数量
     */

    @GET("/ques/wrong_num")
    Observable<BaseGsonBean<WrongNumBean>> getWrongNum();
}
