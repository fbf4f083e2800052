package com.ellevo.julyonline.api.retrofit.bean;

/** The cart as the cart screen keeps it. */
public class MyCartBean {

    public static class DataBean {

        public static class CourseBean {
        }
    }
}
