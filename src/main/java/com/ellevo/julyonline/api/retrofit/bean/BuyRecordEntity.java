/*
 * Gson reads the purchase list into courses, one CoursesBean per bought course with its id, title,
 * description, image name and qq. All fields are read-only after parsing, and a missing courses
 * key leaves the list null rather than empty.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** The user's purchase records. */
public class BuyRecordEntity {
    private List<CoursesBean> courses;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public static class CoursesBean {
        private int course_id;
        private String course_title;
        private String simpledescription;
        private String image_name;
        private String qq;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getSimpledescription() {
            return simpledescription;
        }

        public String getImage_name() {
            return image_name;
        }

        public String getQq() {
            return qq;
        }
    }
}
