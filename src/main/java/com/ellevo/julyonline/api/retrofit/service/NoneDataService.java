/*
 * Declares assorted Retrofit actions and small lookups: cart, live messages, comments and likes,
 * study records, order deletion, profile saves, share coupons and logout. Most are typed
 * BaseGsonBean<String>, so their payload is parsed as a plain string. Three methods post to
 * /pay/saveUserInfo with different query parameter sets. Retrofit sends only the parameters each
 * method declares and leaves out null values.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.DanMuBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * String path ids such as cid and oid are URL-encoded into the path and must not be null. Int ids
 * are written in decimal.
 */
public interface NoneDataService {
    //添加到购物车
    @GET("/cart/add/{cid}")
    Observable<BaseGsonBean<String>> add2Cart(@Path("cid") String cid);

    //获取弹幕消息
    @FormUrlEncoded
    @POST("/course_detail_live_msg")
    Observable<BaseGsonBean<DanMuBean>> getDanMu(@Field("course_id") int course_id);

    //添加评论
    @POST("/app/algorithm/comment/add/{cid}/{vid}")
    Observable<BaseGsonBean<String>> addComment(@Path("cid") int cid, @Path("vid") int vid, @Query("content") String content);

    //点赞
    @GET("/app/algorithm/comment/favour/{comment_id}")
    Observable<BaseGsonBean<String>> thumpComment(@Path("comment_id") int comment_id);

    //评论回复
    @POST("/app/algorithm/comment/reply/{comment_id}")
    Observable<BaseGsonBean<String>> addReply(@Path("comment_id") int comment_id, @Query("content") String content);

    //添加听课记录
    @POST("/app/algorithm/addLearnRecord/")
    Observable<BaseGsonBean<String>> addStudyRecord(@Body RequestBody param);

    /**
     * 删除订单
     */
    @GET("/order/delete/{oid}")
    Observable<BaseGsonBean<String>> deleteOrder(@Path("oid")String oid);
    /**
     * 个人中心
     */

    @POST("/pay/saveUserInfo")
    Observable<BaseGsonBean<String>> postImageName(@Query("avatar_file")String avatar_file,@Query("user_name")String nicName);

    /**
     * Same endpoint as postImageName but sends only user_name, so no avatar_file parameter appears
     * in the request.
     */
    @POST("/pay/saveUserInfo")
    Observable<BaseGsonBean<String>> postNicName(@Query("user_name")String nicName);

    /**
     * share2GetCoupon(1, 42) requests /app/v26/shareCoupon/1/42, with both values as path
     * segments.
     */
    @GET("/app/v26/shareCoupon/{type}/{course_id}")
    Observable<BaseGsonBean<String>> share2GetCoupon(@Path("type")int type,@Path("course_id")int course_id);

    /**
     * 退出登陆
     */
    @POST("/app/logout")
    Observable<BaseGsonBean<String>> logOut();

    /**
     * 填写信息
     */
    @POST("/pay/saveUserInfo")
    Observable<BaseGsonBean<String>> fillUserInfo(@Query("real_name")String user_name,@Query("cellphone")String telephoneNum,@Query("qq")String wx);
}
