/*
 * Holds one course entry recommended for the empty-cart view as a plain mutable bean, with one
 * getter and setter per field and no logic or validation.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/**
 * “购物车里还是空的”下的推荐商品对象
 */
public class OrderEmptyBean {

    /**
     * course_id is an int, so it reads 0 until it is set.
     */
    private int course_id;
    private String course_title;
    private String image_name;
    private String simpledescription;
    /**
     * Both prices are kept as strings. The server's formatting stays as it was sent, and callers
     * must parse a price before doing any arithmetic with it.
     */
    private String price1;
    private String price0;

    public int getCourse_id() {
        return this.course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCourse_title() {
        return this.course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getImage_name() {
        return this.image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getSimpledescription() {
        return this.simpledescription;
    }

    public void setSimpledescription(String simpledescription) {
        this.simpledescription = simpledescription;
    }

    public String getPrice1() {
        return this.price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice0() {
        return this.price0;
    }

    public void setPrice0(String price0) {
        this.price0 = price0;
    }
}
