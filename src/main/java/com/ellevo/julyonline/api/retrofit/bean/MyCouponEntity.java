/*
 * Holds one coupon record as flat fields: an id, an amount, an expiry, a type code, a course limit
 * and title, three expand_* ints and a code string. There is no logic, so every value passes
 * through its getter and setter unchanged.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class MyCouponEntity {

    private int id;
    private int amount;
    /**
     * expire_time and limit_course are ints here but Strings in HomePopupData.NewUserGiftBean, so
     * values cannot be copied between the two without conversion.
     */
    private int expire_time;
    private int ctype;
    private int limit_course;
    private String course_title;
    /**
     * The three expand_* ints default to 0 when never set. Their setters are declared before their
     * getters but work like the other pairs.
     */
    private int expand_start_amount;
    private int expand_limit_amount;
    private int expand_status;
    private String code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getLimit_course() {
        return limit_course;
    }

    public void setLimit_course(int limit_course) {
        this.limit_course = limit_course;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public void setExpand_start_amount(int expand_start_amount) {
        this.expand_start_amount = expand_start_amount;
    }

    public void setExpand_limit_amount(int expand_limit_amount) {
        this.expand_limit_amount = expand_limit_amount;
    }

    public void setExpand_status(int expand_status) {
        this.expand_status = expand_status;
    }

    public int getExpand_start_amount() {
        return expand_start_amount;
    }

    public int getExpand_limit_amount() {
        return expand_limit_amount;
    }

    public int getExpand_status() {
        return expand_status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
