/*
 * Declares the Retrofit endpoints for the app's own account flows: binding checks, one-tap gateway
 * verification, password and SMS-code login, registration, email and phone code checks, password
 * resets, and binding a phone to a third-party account. Each method returns an RxJava Observable
 * wrapping a BaseGsonBean, and no request is sent until something subscribes. Arguments travel
 * three ways. @Query values are appended to the URL even on POST. @Field values form a url-encoded
 * body and need @FormUrlEncoded on the method. @Body sends a prebuilt RequestBody unchanged.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.AliVerifyPhone;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LocalUserInfo;
import com.ellevo.julyonline.api.retrofit.bean.RegistVerifyCode;
import com.ellevo.julyonline.api.retrofit.bean.ResThirdBindPhone;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations. Every path here starts
 * with a slash, so it is resolved from the root of the base URL's host.
 */
public interface LocalLoginService {
    //检测是否绑定手机号
    @POST("/is_binding_phone")
    Observable<BaseGsonBean> isBind(@Query("phone_num") String phone, @Query("area_code") String area_code);

    //阿里云一键登录
    @FormUrlEncoded
    @POST("/gatewayVerify")
    Observable<BaseGsonBean<AliVerifyPhone>> verifyPhone(@Field("PhoneNumber") String phone, @Field("AccessCode") String accessCode);

    //第三方登录
    @POST("/new_applogin")
    Observable<BaseGsonBean<LocalUserInfo>> thirdAccountLogin(@Body RequestBody params);

    /**
     * 本地登录：用户名登录
     */
    @FormUrlEncoded
    @POST("/new_applogin")
    Observable<BaseGsonBean<LocalUserInfo>> accountLogin(@Field("plat") String plat, @Field("param") String param, @Field("password") String password);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("/app_quick_login")
    Observable<BaseGsonBean<LocalUserInfo>> codeLogin(@Field("plat") String plat,
                                                      @Field("phone_num") String phone_num,
                                                      @Field("phone_code") String code,
                                                      @Field("area_code") String area_code);

    /**
     * 快捷登录发送验证码
     */
    @POST("/quick_sms_new")
    Observable<BaseGsonBean> quiclLoginCode(@Query("phone_num") String phone_num, @Query("area_code") String area_code,
                                            @Query("action") String action);

    /**
     * Sends only the phone number, platform and area code as URL query parameters, with no code or
     * password, and parses the reply as a LocalUserInfo.
     */
    @POST("/app_quick_login_new")
    Observable<BaseGsonBean<LocalUserInfo>> powerSuccess(@Query("phone_num") String phone_num, @Query("plat") String plat,
                                                         @Query("area_code") String area_code);


    /**
     * Form-encoded registration with phone number, SMS code and password. Unlike register below,
     * it sends no plat or area_code field.
     */
    @FormUrlEncoded
    @POST("/app/reg/mobileReg")
    Observable<BaseGsonBean<LocalUserInfo>> mobileRegist(@Field("phone_num") String phone_num, @Field("code") String code,
                                                         @Field("password") String password);

    /**
     * All four values are sent as URL query parameters on a POST with no body. A null argument is
     * left out of the query rather than sent empty.
     */
    @POST("/app_phone_reg_new")
    Observable<BaseGsonBean<LocalUserInfo>> register(@Query("phone") String phone, @Query("password") String password,
                                                     @Query("plat") String plat, @Query("area_code") String area_code);

    /**
     * 验证
     */
    //邮箱验证码发送
    @POST("/send_email_code_new")
    Observable<BaseGsonBean> sendEmailCode(@Query("email") String email);


    /**
     * Checks a code against the email it was sent to. Both values travel as query parameters, and
     * the reply is only the BaseGsonBean envelope with no typed payload.
     */
    @POST("/check_email_code")
    Observable<BaseGsonBean> checkEmailCode(@Query("email") String email, @Query("code") String code);

    /**
     * Form-encoded check of an area code and phone number pair, with no verification code; returns
     * the untyped envelope.
     */
    @FormUrlEncoded
    @POST("/check_mobile")
    Observable<BaseGsonBean> checkMobile(@Field("area_code") String area_code, @Field("phone_num") String phone_num);

    /**
     * Verifies a registration code and, unlike the other checks here, returns a typed
     * RegistVerifyCode payload.
     */
    @POST("/app/reg/verifyCode")
    Observable<BaseGsonBean<RegistVerifyCode>> regVerifyCode(@Query("phone_num") String phone_num, @Query("code") String code,
                                                             @Query("area_code") String area_code);

    //验证码验证
    @POST("/check_phone_code")
    Observable<BaseGsonBean> findPwdValidate(@Query("phone") String phone, @Query("code") String code, @Query("area_code") String area_code);

    /**
     * 设置邮箱密码
     */
    @FormUrlEncoded
    @POST("/up_pass")
    Observable<BaseGsonBean> setEmailPwd(@Field("email") String email, @Field("pass") String pass, @Field("re_pass") String re_pass);

    /**
     * 设置密码
     * 密码设置 area_code
     */
    @FormUrlEncoded
    @POST("/up_pass_by_phone")
    Observable<BaseGsonBean> setPwd(@Field("phone") String phone, @Field("pass") String pass, @Field("re_pass") String re_pass, @Field("area_code") String area_code);

    //通过手机验证码修改密码
    @FormUrlEncoded
    @POST("/app/find/authUpPwdByPhone")
    Observable<BaseGsonBean> authUpdatePwd(@Field("phone") String phone, @Field("pass") String pass, @Field("re_pass") String re_pass,
                                           @Field("code") String code, @Field("area_code") String area_code);

    /**
     * 第三方登陆绑定手机
     */
    @FormUrlEncoded
    @POST("/bind_mobile")
    Observable<BaseGsonBean<ResThirdBindPhone>> thirdBindMobile(@Field("mkey") String mkey, @Field("phone_num") String phone_num,
                                                                @Field("phone_code") String code, @Field("area_code") String area_code);

    /**
     * 第三方登陆绑定手机设置密码   Area_code
     */
    @FormUrlEncoded
    @POST("/bind_mobile/set_pwd")
    Observable<BaseGsonBean> thirdSetPwd(@Field("uid") int uid, @Field("pwd") String pwd, @Field("area_code") String area_code);

}
