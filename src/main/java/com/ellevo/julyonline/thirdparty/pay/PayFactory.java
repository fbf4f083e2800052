/*
 * Maps each PaymentMethod to a Pay: WEIXIN to WeChatPay, ALIBABA and FLOWERSTAGING both to Alipay,
 * whose installment mode is picked later by startPay's isHb.
 */
package com.ellevo.julyonline.thirdparty.pay;

import android.app.Activity;
import android.support.annotation.NonNull;

public class PayFactory {
    public static Pay createPay(@NonNull Activity activity, PaymentMethod paymentMethodEnum) {
        switch (paymentMethodEnum) {
            case WEIXIN:
                return new WeChatPay(activity);
            case ALIBABA:
                return new Alipay(activity);
            case FLOWERSTAGING:
                return new Alipay(activity);
            default:
                return null;
        }
    }
}
