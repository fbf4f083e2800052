package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** The user's purchase records. */
public class BuyRecordEntity {
    private List<CoursesBean> courses;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public static class CoursesBean {
    }
}
