/*
 * Payment choices that PayFactory switches on to build a Pay.
 */
package com.ellevo.julyonline.thirdparty.pay;

public enum PaymentMethod {
    ALIBABA, WEIXIN, FLOWERSTAGING;
}
