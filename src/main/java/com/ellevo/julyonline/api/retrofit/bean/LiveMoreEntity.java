/*
 * Holds a list of live courses with the same fields as ElectiveRecommendEntity's CourseBean, but
 * without Parcelable support, so these objects can't go through a Parcel as they are.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** A page of live courses. */
public class LiveMoreEntity {
    private List<CoursesBean> courses;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public static class CoursesBean {
        private int course_id;
        private String course_title;
        private String simpledescription;
        private String image_name;
        private String price0;
        private String price1;
        /**
         * Public with no getter, like the matching field in ElectiveRecommendEntity's CourseBean,
         * so it is read directly.
         */
        public int is_audition;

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

        public String getPrice0() {
            return price0;
        }

        public String getPrice1() {
            return price1;
        }
    }
}
