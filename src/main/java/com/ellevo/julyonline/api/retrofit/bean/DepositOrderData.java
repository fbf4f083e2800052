/*
 * Holds two time strings, a total and an account value as strings, an int uid, and a list of
 * CourseBean entries, each with an id, title, description, image name and int sale_price. Getters
 * and setters pass values through unchanged, so any parsing of the string amounts or times happens
 * in callers.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

public class DepositOrderData {

    private String final_end_time;
    /**
     * A String, while each CourseBean.sale_price is an int; nothing here sums the course prices or
     * compares them with this total.
     */
    private String total_sale;
    private String user_account;
    private int uid;
    /**
     * Kept as a string, with no check that it comes before final_end_time.
     */
    private String final_start_time;
    /**
     * Null until setCourse is called.
     */
    private List<CourseBean> course;

    public String getFinal_end_time() {
        return final_end_time;
    }

    public void setFinal_end_time(String final_end_time) {
        this.final_end_time = final_end_time;
    }

    public String getTotal_sale() {
        return total_sale;
    }

    public void setTotal_sale(String total_sale) {
        this.total_sale = total_sale;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public String getFinal_start_time() {
        return final_start_time;
    }

    public void setFinal_start_time(String final_start_time) {
        this.final_start_time = final_start_time;
    }

    public static class CourseBean {

        private int course_id;
        private String course_title;
        private String simpledescription;
        private String image_name;
        /**
         * An int, so a price with a fraction cannot be stored here without rounding.
         */
        private int sale_price;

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

        public int getSale_price() {
            return sale_price;
        }

        public void setSale_price(int sale_price) {
            this.sale_price = sale_price;
        }
    }
}
