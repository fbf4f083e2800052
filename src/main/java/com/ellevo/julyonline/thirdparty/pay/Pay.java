package com.ellevo.julyonline.thirdparty.pay;

import android.support.annotation.NonNull;

/**
 * One implementation per payment channel, created by PayFactory. Call releaseResource when the
 * payment screen goes away.
 */
public interface Pay {

    /**
     * 开始支付流程
     * 1、获取服务器订单
     * 2、进行对应的支付
     *
     * @param orderId
     */
    void startPay(@NonNull String orderId, OnPayListener onPayListener);

    /**
     * 开始支付流程
     * 1、获取服务器订单
     * 2、进行对应的支付
     *
     * @param orderId
     * @param isHb      是否为花呗分期支付
     * @param hbType    花呗分期参数
     * @param onPayListener
     */
    void startPay(@NonNull String orderId, boolean isHb, int hbType, OnPayListener onPayListener);


    /**
     * Frees SDK handles and drops pending result callbacks.
     */
    void releaseResource();

}
