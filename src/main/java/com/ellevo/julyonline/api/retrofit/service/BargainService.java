/*
 * Declares Retrofit endpoints for course bargaining: sending and checking a phone code, a
 * receive-limit check, entering a bargain, the user's status and progress, bargain info, the
 * friends list, and cancelling. getPhoneCode is the only call whose result type is SendCode rather
 * than BaseGsonBean. With GsonResponseBodyConverter, its body is still first read as BaseGsonBean
 * for the status check, then parsed as SendCode.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BargainFriendList;
import com.ellevo.julyonline.api.retrofit.bean.BargainInfo;
import com.ellevo.julyonline.api.retrofit.bean.BargainResult;
import com.ellevo.julyonline.api.retrofit.bean.BargainUseStatus;
import com.ellevo.julyonline.api.retrofit.bean.BargainUserStatus;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.SendCode;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * toBargain fills three path segments in order, so toBargain(12, 1, 34) requests
 * /sys/to_kanjia/12/1/34; getFriendList does the same with course_id and type. bindPhone sends the
 * code as vali_code, not code.
 */
public interface BargainService {

    /**
     * 获取发送短信的验证码接口
     * @param phone_num
     * @return
     */
    @FormUrlEncoded
    @POST("/sys/bind_send_sms_new")
    Observable<SendCode> getPhoneCode(@Field("phone_num") String phone_num);

    /**
     * 绑定手机号
     * @param phone_num
     * @return
     */
    @FormUrlEncoded
    @POST("/sys/bind_phone")
    Observable<BaseGsonBean> bindPhone(@Field("phone_num") String phone_num,
                                       @Field("vali_code") String vali_code);

    /**
     * 获取限制接口
     * @return
     */
    @GET("/sys/receive_limit/{course_id}")
    Observable<BaseGsonBean> receiveLimit(@Path("course_id") int course_id);
    /**
     * 进入砍价的接口
     * @return
     */
    @GET("/sys/to_kanjia/{course_id}/{type}/{parent_uid}")
    Observable<BaseGsonBean<BargainResult>> toBargain(@Path("course_id") int course_id,
                                                      @Path("type") int type,
                                                      @Path("parent_uid") int parent_uid);

    /**
     * 获取用户砍价状态
     * @return
     */
    @GET("/sys/user_status")
    Observable<BaseGsonBean<BargainUserStatus>> getUserStatus();

    /**
     * 获取用户的砍价进度
     * @return
     */
    @GET("/sys/user_kanjia_step/{course_id}")
    Observable<BaseGsonBean<BargainUseStatus>> getUseBargainStatus(@Path("course_id") int course_id);

    /**
     * 获取砍价的信息
     * @return
     */
    @GET("/sys/course_detail/bargain_info/{course_id}")
    Observable<BaseGsonBean<BargainInfo>> getBargainInfo(@Path("course_id") int course_id);
    /**
     * 获取砍到列表
     * @return
     */
    @GET("/sys/friends_bargain_list/{course_id}/{type}")
    Observable<BaseGsonBean<BargainFriendList>> getFriendList(@Path("course_id") int course_id,
                                                          @Path("type") int type);

    /**
     * 取消砍价
     * @return
     */
    @FormUrlEncoded
    @POST("/sys/revoke_course_bargain")
    Observable<BaseGsonBean> cancelBargain(@Field("course_id") int course_id);
}
