/*
 * Holds a list of free courses, each with counts and a category name; only isAdd can be changed
 * after the data arrives, through its setter.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** A page of free courses. */
public class FreeCourseEntity {
    private List<CoursesBean> courses;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public static class CoursesBean {
        /**
         * isAdd is the only field with a setter, so it is the one value a holder can update in
         * place; every other field keeps its first value.
         */
        private int isAdd;
        private int course_id;
        private String course_title;
        private String image_name;
        /**
         * The counts are plain ints, so an unset count reads as 0.
         */
        private int lesson_num;
        private int study_num;
        private String category_name;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getImage_name() {
            return image_name;
        }

        public int getLesson_num() {
            return lesson_num;
        }

        public int getStudy_num() {
            return study_num;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getIsAdd() {
            return isAdd;
        }

        public void setIsAdd(int isAdd) {
            this.isAdd = isAdd;
        }
    }
}
