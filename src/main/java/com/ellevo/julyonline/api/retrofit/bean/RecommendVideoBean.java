/*
 * Holds one recommended course entry: id, title, short description, image path, two prices as text
 * and an int count, each with a getter and setter.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/**
 * 首页直播课底部 "小班直播推荐"
 */

public class RecommendVideoBean {

    /**
     * course_id : 20
     * course_title : 网络财务管理
     * simpledescription : 【新澳门3644com神人项目】
     * image_name : course/bd/bd753043f668648e886fcdaacd46d9d5.jpg
     * price1 : 3,444.10
     * price0 : 3807.00
     * count : 5
     */

    private int course_id;
    private String course_title;
    private String simpledescription;
    private String image_name;
    /**
     * Both prices are text. In the example price1 has a thousands separator and price0 does not,
     * so parsing must strip commas before converting.
     */
    private String price1;
    private String price0;
    /**
     * count is an int and reads 0 until set.
     */
    private int count;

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

    public String getPrice0() {
        return price0;
    }

    public void setPrice0(String price0) {
        this.price0 = price0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
