/*
 * Gson reads a multi-course order into the course list plus total, user_account, full_amount and
 * cut_amount. Each CourseBean has a setter for every field and the outer class one for course.
 * That lets a caller build or rewrite the list after parsing without a new request.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** Courses being bought together, with prices and the balance. */
public class CoursesSignUpEntity {
    private List<CourseBean> course;
    /**
     * total and user_account are strings while full_amount and cut_amount are ints, so comparing
     * them needs a parse first. A fractional value in the JSON for either int field would make
     * parsing fail.
     */
    private String total;
    private String user_account;
    private int full_amount;
    private int cut_amount;

    public List<CourseBean> getCourse() {
        return course;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public String getTotal() {
        return total;
    }

    public String getUser_account() {
        return user_account;
    }

    public int getFull_amount() {
        return full_amount;
    }

    public int getCut_amount() {
        return cut_amount;
    }

    /** A course of the order with the price it is bought for. */
    public static class CourseBean {
        private int course_id;
        private String course_title;
        private String image_name;
        /**
         * price0 and price1 are doubles, so sums carry binary rounding; for example 0.1 + 0.2
         * gives 0.30000000000000004, and they need rounding before display. coupon_amount beside
         * them is a string.
         */
        private double price0;
        private double price1;
        private String coupon_amount;
        private int pay_way;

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

        public String getImage_name() {
            return image_name;
        }

        public void setImage_name(String image_name) {
            this.image_name = image_name;
        }

        public double getPrice0() {
            return price0;
        }

        public void setPrice0(double price0) {
            this.price0 = price0;
        }

        public double getPrice1() {
            return price1;
        }

        public void setPrice1(double price1) {
            this.price1 = price1;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public int getPay_way() {
            return pay_way;
        }

        public void setPay_way(int pay_way) {
            this.pay_way = pay_way;
        }
    }
}
