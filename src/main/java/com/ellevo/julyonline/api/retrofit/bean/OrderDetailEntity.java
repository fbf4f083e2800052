/*
 * Carries an order's course list and the amount due. Each CourseBean holds a title, an image name
 * and two prices, all as strings.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** An order's courses and the sum to pay. */
public class OrderDetailEntity {
    private List<CourseBean> course;
    /**
     * The amount is kept as text, so a value such as "99.00" must be parsed by the caller before
     * any arithmetic.
     */
    private String pay;

    public List<CourseBean> getCourse() {
        return course;
    }

    public String getPay() {
        return pay;
    }

    public static class CourseBean {
        private String course_title;
        private String image_name;
        private String price0;
        private String price1;

        public String getCourse_title() {
            return course_title;
        }

        public String getImage_name() {
            return image_name;
        }

        public String getPrice0() {
            return price0;
        }

        public String getPrice1() {
            return price1;
        }
    }
}
