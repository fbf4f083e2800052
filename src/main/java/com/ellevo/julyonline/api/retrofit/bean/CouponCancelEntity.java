package com.ellevo.julyonline.api.retrofit.bean;

/** Answer to taking a coupon off a course. */
public class CouponCancelEntity {
}
