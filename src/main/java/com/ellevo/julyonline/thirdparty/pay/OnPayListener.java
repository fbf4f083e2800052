package com.ellevo.julyonline.thirdparty.pay;

/**
 * Callbacks for one payment. WeChatPay reports through onRequestOrderSuccess, Alipay through
 * onPaySuccess.
 */
public interface OnPayListener {
    /**
     * 成功拿到订单号
     *
     * @param data
     */
    void onRequestOrderSuccess(Object data, String orderId);

    /**
     * 支付成功回调
     */
    void onPaySuccess(String orderId);

    /**
     * 支付失败回调
     *
     * @param msg
     */
    void onPayError(String msg);
}
