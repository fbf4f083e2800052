/*
 * Models a paged recommendation response: a page number and a list of course entries. Each entry,
 * a nested DataBean, carries a course's id, title, description, image path, price, category and
 * two levels of tip text. Both classes are plain mutable beans. Nothing checks that data is
 * non-null, so a response without the list leaves getData returning null, and callers must guard
 * before iterating.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

public class OrderRecommendBean {

    /**
     * page_num : 4
     */

    private int page_num;
    /**
     * Holds the page's entries in the order they were set; it can be null or empty.
     */
    private List<DataBean> data;

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so an entry can be created without an enclosing OrderRecommendBean instance.
     */
    public static class DataBean {
        /**
         * course_id : 17
         * category_name : 素质能力
         * course_title : 1111111
         * simpledescription : 33333
         * image_name : custom/c4/c4e84f9c-180b-4de2-b6cd-7c3c8d274ec5.png
         * price1 : 1234.56
         * course_category : 1
         * first_level_tip : test4
         * second_level_tip : test4.1
         */

        private int course_id;
        private String category_name;
        private String course_title;
        private String simpledescription;
        private String image_name;
        /**
         * price1 is text, as in the example value 1234.56, so it must be parsed before any
         * arithmetic.
         */
        private String price1;
        /**
         * course_category is a numeric code and category_name holds the readable label. The two
         * are set independently, and nothing here keeps them consistent.
         */
        private int course_category;
        /**
         * The first and second level tips are independent strings; either reads null until set.
         */
        private String first_level_tip;
        private String second_level_tip;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public int getCourse_category() {
            return course_category;
        }

        public void setCourse_category(int course_category) {
            this.course_category = course_category;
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

        public String getFirst_level_tip() {
            return first_level_tip;
        }

        public void setFirst_level_tip(String first_level_tip) {
            this.first_level_tip = first_level_tip;
        }

        public String getSecond_level_tip() {
            return second_level_tip;
        }

        public void setSecond_level_tip(String second_level_tip) {
            this.second_level_tip = second_level_tip;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}
