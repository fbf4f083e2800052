package com.ellevo.julyonline.api.retrofit.bean;

/** The discount a coupon gives. */
public class UseCouponEntity {
    private String coupon_amount;

    public String getCoupon_amount() {
        return coupon_amount;
    }
}
