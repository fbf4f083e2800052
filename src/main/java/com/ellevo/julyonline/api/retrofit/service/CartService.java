/*
 * Declares Retrofit calls for the cart: fetching it, removing one course by an int id in the path,
 * and changing a course's state through a course_id form field. All three parse the response into
 * MyCartEntity, so each one returns the cart in the same shape.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CartService {
    /**
     * 获取UserCart
     * @return
     */
    @GET("/cart/cart")
    Observable<BaseGsonBean<MyCartEntity>> getCarts();


    /**
     * 删除单个课程接口
     */
    @GET("/cart/remove/{cid}")
    Observable<BaseGsonBean<MyCartEntity>> deleteCart(@Path("cid") int cid);



    /**
     * 切换课程状态
     */
    @FormUrlEncoded
    @POST("/cart/change")
    Observable<BaseGsonBean<MyCartEntity>> changeCart(@Field("course_id") String course_id);
}
