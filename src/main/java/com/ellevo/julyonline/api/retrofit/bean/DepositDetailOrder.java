/*
 * Gson reads the order's id and paid amount as strings and nests the course's title, image name
 * and sale price in course_info. course_info is null when absent, so check it before reading the
 * course.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** A deposit order with its course. */
public class DepositDetailOrder {
    private String order_id;
    private String pay_amount;
    private CourseInfoBean course_info;

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public static class CourseInfoBean {
        private String course_title;
        private String image_name;
        private String sale_price;

        public String getCourse_title() {
            return course_title;
        }

        public String getImage_name() {
            return image_name;
        }

        public String getSale_price() {
            return sale_price;
        }
    }
}
