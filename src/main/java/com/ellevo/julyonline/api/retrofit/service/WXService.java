/*
 * Declares an OAuth 2.0 style token exchange and a user-info lookup, both decoded straight into
 * their entities without the BaseGsonBean wrapper. It also declares the app's third-party login
 * and a prepay request, both of which are wrapped. getWXUserInfo needs an access token and an
 * openid, so it cannot be used until a token is in hand, for example one from getWXToken.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LoginThirdEntity;
import com.ellevo.julyonline.api.retrofit.bean.WXPrepayEntity;
import com.ellevo.julyonline.api.retrofit.bean.WXTokenEntity;
import com.ellevo.julyonline.api.retrofit.bean.WXUserInfoEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WXService {
    /**
     * All four values are query parameters, with the Java parameter secretid sent under the key
     * secret and type under grant_type.
     */
    @GET("/sns/oauth2/access_token")
    Observable<WXTokenEntity> getWXToken(@Query("appid") String appid, @Query("secret") String secretid, @Query("code") String code, @Query("grant_type") String type);

    /**
     * token is sent as access_token and id as openid in the query string.
     */
    @GET("/sns/userinfo")
    Observable<WXUserInfoEntity> getWXUserInfo(@Query("access_token") String token, @Query("openid") String id);

    @POST("/app/third_login")
    Observable<BaseGsonBean<LoginThirdEntity>>login(@Body RequestBody json);

    /**
     * oid is a String path segment and type an int, so oid A1 and type 2 give
     * /pay/wxpay/app_charge/oid/A1/plat/2. Retrofit percent-encodes any reserved characters in
     * oid.
     */
    @GET("/pay/wxpay/app_charge/oid/{oid}/plat/{type}")
    Observable<BaseGsonBean<WXPrepayEntity>>prePay(@Path("oid") String oid,@Path("type")int type);
}
