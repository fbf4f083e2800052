/*
 * Declares two Retrofit calls: a GET on /app/personinfo that loads GroupFillInfoBean, and a form
 * POST to /app/grouppay that returns GroupPayEntity.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.GroupFillInfoBean;
import com.ellevo.julyonline.api.retrofit.bean.GroupPayEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * payForJoinGroup sends all five values as form fields. Retrofit leaves out any String field
 * passed as null, so the server then receives no key for it.
 */
public interface GroupJoinService {

    /**
     * 获取拼团填写信息
     * @return
     */
    @GET("/app/personinfo")
    Observable<BaseGsonBean<GroupFillInfoBean>> getUserGroupInfo();

    /**
     * 拼团加入支付
     * @param course_id
     * @param pay_type
     * @param real_name
     * @param cellphone
     * @param qq
     * @return
     */
    @FormUrlEncoded
    @POST("/app/grouppay")
    Observable<BaseGsonBean<GroupPayEntity>> payForJoinGroup(@Field("course_id") int course_id, @Field("pay_type") int pay_type, @Field("real_name") String real_name,@Field("cellphone") String cellphone,@Field("qq") String qq);
}
