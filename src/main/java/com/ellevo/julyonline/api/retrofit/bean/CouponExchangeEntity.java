/*
 * Gson fills this from JSON. Only ctype has a setter, so a caller can overwrite it after parsing,
 * while the course id, course_expire and image_name stay as read.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** A coupon got by code; ctype 2 is a free course. */
public class CouponExchangeEntity {
    private int ctype;
    private int v_course_id;
    private int course_expire;
    private String image_name;

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getV_course_id() {
        return v_course_id;
    }

    public int getCourse_expire() {
        return course_expire;
    }

    public String getImage_name() {
        return image_name;
    }
}
