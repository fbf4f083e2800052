package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** An order's courses and the sum to pay. */
public class OrderDetailEntity {
    private List<CourseBean> course;
    private String pay;

    public List<CourseBean> getCourse() {
        return course;
    }

    public String getPay() {
        return pay;
    }

    public static class CourseBean {
    }
}
