/*
 * Holds an order summary: a total, an account string and a list of course entries, each with an
 * image name, a title and a price. Every amount is a String, so a caller that does arithmetic must
 * parse it and handle text that is not a number.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

public class SingleOrderDetail {
    private String total_sale;
    private List<ClassInfoBean> course;
    private String user_account;

    /**
     * Returns the stored list itself, not a copy, or null if it was never set, so changes made
     * through it show up in this object.
     */
    public List<ClassInfoBean> getCourse() {
        return course;
    }

    public void setCourse(List<ClassInfoBean> course) {
        this.course = course;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getTotal_sale() {
        return total_sale;
    }

    public void setTotal_sale(String total_sale) {
        this.total_sale = total_sale;
    }

    public static class ClassInfoBean {
        private String image_name;
        private String course_title;
        private String price1;

        public String getImage_name() {
            return image_name;
        }

        public void setImage_name(String image_name) {
            this.image_name = image_name;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getPrice1() {
            return price1;
        }

        public void setPrice1(String price1) {
            this.price1 = price1;
        }
    }
}
