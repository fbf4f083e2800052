/*
 * Declares Retrofit endpoints for account security: binding an email, phone or third-party
 * account, sending and checking phone and email codes, setting a password, reading personal info,
 * and binding a phone for a red packet. Most calls post form-encoded fields. useRedPacketBind
 * instead sends a RequestBody the caller builds. Methods typed with a raw BaseGsonBean declare no
 * data type for the payload.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.PersonalBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.PersonalInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * bindPhoneSendCode and validBindPhone post to the same path: the first also sends area_code, the
 * second sends only phone_num. bindEmail, bindPhone and bindThird each send is_valid as an int
 * field, and bindThird also sends a long id.
 */
public interface AccountSafeService {
    /**
     * 绑定邮箱
     * @return
     */
    @FormUrlEncoded
    @POST("/app/v1/personal/bindEmail")
    Observable<BaseGsonBean<PersonalBindPhone>> bindEmail(@Field("email") String email, @Field("code") String code,@Field("is_valid") int is_valid);
    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("/app/v1/personal/bindPhone")
    Observable<BaseGsonBean<PersonalBindPhone>> bindPhone(@Field("phone_num") String phone_num, @Field("code") String code,@Field("type") int type,@Field("area_code") String area_code,@Field("is_valid")int is_valid);
    /**
     * 发送验证码
     */

    @FormUrlEncoded
    @POST("/app/v1/personal/bindPhoneSendCode")
    Observable<BaseGsonBean> bindPhoneSendCode(@Field("phone_num") String phone_num,@Field("area_code") String area_code);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("/app/v1/personal/setPwd")
    Observable<BaseGsonBean> setPwd(@Field("pwd") String pwd);
    /**
     * 获取个人信息
     */
    @GET("/app/v1/personal/userInfo")
    Observable<BaseGsonBean<PersonalInfoBean>> personalInfo();
    /**
     * 绑定三方
     */
    @FormUrlEncoded
    @POST("/app/v1/personal/bindThird")
    Observable<BaseGsonBean<PersonalBindPhone>> bindThird(@Field("type") int type, @Field("unionid") String unionid
            ,@Field("openid") String openid,@Field("id") long id,@Field("at") String at,@Field("is_valid")int is_valid);
    /**
     * 解绑
     */
    @FormUrlEncoded
    @POST("/app/v1/personal/unbindThird")
    Observable<BaseGsonBean> unbindThird(@Field("type") int type);

    /**
     * 验证短信验证码
     */
    @FormUrlEncoded
    @POST("/app/v1/personal/bindPhoneValidCode")
    Observable<BaseGsonBean> validCode(@Field("area_code") String area_code,@Field("phone_num") String phone_num, @Field("code") String code);

    /**
     * 判断是否绑定了手机号
     */
    @GET("/app/v1/personal/isBindPhoneByUid")
    Observable<BaseGsonBean> isBindPhone();

    /**
     * 向手机号发送验证码
     */
    @FormUrlEncoded
    @POST("/app/v1/personal/bindPhoneSendCode")
    Observable<BaseGsonBean> validBindPhone(@Field("phone_num") String phone_num);

    /**
     * 绑定福利红包手机号
     */
    @POST("/sys/red_packet/bind_mobile")
    Observable<BaseGsonBean> useRedPacketBind(@Body RequestBody uniqueCode);

    /**
     * Posts only the email field; validEmailCode posts that email together with the code.
     */
    @FormUrlEncoded
    @POST("/app/v1/personal/sendEmailCode")
    Observable<BaseGsonBean> sendEmailCode(@Field("email") String email);

    /**
     * 校验邮箱验证码
     */
    @FormUrlEncoded
    @POST("/app/v1/personal/validEmailCode")
    Observable<BaseGsonBean> validEmailCode(@Field("email") String email,
                                            @Field("code") String code);
}
