/*
 * Records a question history entry through one Retrofit GET.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.AddHistoryEntity;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AddHistoryService {
    /**
     * The parameter order (type, ques_id, cate_id) differs from the path order, but Retrofit binds
     * by name. So addHistory(1, 5, 9) requests /ques/add_history/ques_id/5/cate_id/9/type/1.
     */
    @GET("/ques/add_history/ques_id/{ques_id}/cate_id/{cate_id}/type/{type}")
    Observable<BaseGsonBean<AddHistoryEntity>> addHistory(@Path("type") int type,@Path("ques_id") int ques_id,@Path("cate_id") int cate_id);

}
