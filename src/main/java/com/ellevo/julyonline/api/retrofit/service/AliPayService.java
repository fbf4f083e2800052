/*
 * Declares two Retrofit GETs that request a prepay order for an order id and a platform type. The
 * second also carries a hb_num path segment.
 */
package com.ellevo.julyonline.api.retrofit.service;

import com.ellevo.julyonline.api.retrofit.bean.AliPrepayEntity;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The Java parameter t fills the {type} segment. For example, prePay("A1", 2) requests
 * /pay/alipay/app_charge/oid/A1/plat/2.
 */
public interface AliPayService {
    /**
     * 支付宝预下单
     * @param orderId  订单id
     * @param t   平台类型
     * @return
     */
    @GET("/pay/alipay/app_charge/oid/{oid}/plat/{type}")
    Observable<BaseGsonBean<AliPrepayEntity>> prePay(@Path("oid") String orderId, @Path("type") int t);

    //带海报编号的支付宝预下单
    @GET("/pay/alipay/app_charge/oid/{oid}/plat/{type}/hb_num/{hb_num}")
    Observable<BaseGsonBean<AliPrepayEntity>> prepayHb(@Path("oid") String orderId, @Path("type") int t,
                                                       @Path("hb_num") int hb_num);


}
