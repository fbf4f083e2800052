/*
 * Declares Retrofit calls for ordering a single class: pre-order details, order submission,
 * payment status by oid, a class order by video id, a course price and an end-time lookup.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleOrder;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleStatus;
import com.ellevo.julyonline.api.retrofit.bean.SingleOrderDetail;
import com.ellevo.julyonline.api.retrofit.bean.SingleOrderEndTime;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseSingleService {
    /**
     * Sends video_id and ischeck as a form body. Here ischeck is an int, while other services pass
     * it as a String.
     */
    @FormUrlEncoded
    @POST("/app/order/class_submit")
    Observable<BaseGsonBean<CourseSingleOrder>> creatSingleOrder(@Field("video_id") int video_id, @Field("ischeck") int ischeck);

    @GET("/app/order/class_preorder/{courseId}/{videoId}")
    Observable<BaseGsonBean<SingleOrderDetail>> singleOrderDetail(@Path("courseId") int courseId, @Path("videoId") int videoId);

    @GET("/class_order_status/{oid}")
    Observable<BaseGsonBean<CourseSingleStatus>> coursePayStatus(@Path("oid") String oid);

    @GET("/sys/create_class_order")
    Observable<BaseGsonBean<CourseSingleOrder>> courseOrder(@Query("video_id") String video_id);

    /**
     * Unlike the other calls, this returns a plain Retrofit Call of ResponseBody. Nothing runs
     * until execute or enqueue is called, the body stays unparsed, and the caller must close it.
     */
    @GET("/sys/get_course_price")
    Call<ResponseBody> coursePrice(@Query("course_id") String course_id);

    @GET("/pdd_order_end_time/{pdd_order_end_time}")
    Observable<BaseGsonBean<SingleOrderEndTime>> getTuanEndTime(@Path("pdd_order_end_time") String pdd_order_end_time);
}
