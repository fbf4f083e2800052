/*
 * Holds one gift entry tied to a course: the course id, title, description and image name, a gift
 * type, two prices, an expiry, a course limit and the boolean isGet. The prices, expiry and limit
 * are all Strings, so any numeric or time use needs parsing by the caller.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class UserGiftBean {
    private String expire_time;
    private int course_id;
    private String image_name;
    private String course_title;
    private String simpledescription;
    private String gift_type;
    private String price1;
    private String price;
    private String limit_course;
    /**
     * isGet is the only boolean and the only field not in snake case. It defaults to false, and
     * the accessors isGet and setGet give it the bean property name get rather than isGet.
     */
    private boolean isGet;

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getSimpledescription() {
        return simpledescription;
    }

    public void setSimpledescription(String simpledescription) {
        this.simpledescription = simpledescription;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getLimit_course() {
        return limit_course;
    }

    public void setLimit_course(String limit_course) {
        this.limit_course = limit_course;
    }

}
