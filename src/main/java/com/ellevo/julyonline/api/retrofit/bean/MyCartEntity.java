/*
 * Holds the cart's courses and a total, with getters only.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** The cart: courses and the total. */
public class MyCartEntity {
    private List<CourseBean> course;
    /**
     * The total is a string supplied with the data; nothing here sums the course prices to derive
     * it.
     */
    private String total;

    public List<CourseBean> getCourse() {
        return course;
    }

    public String getTotal() {
        return total;
    }

    public static class CourseBean {
        private int course_id;
        private String course_title;
        private String image_name;
        /**
         * Each course carries two price strings, kept unparsed.
         */
        private String price0;
        private String price1;

        public int getCourse_id() {
            return course_id;
        }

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
