package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** A page of free courses. */
public class FreeCourseEntity {
    private List<CoursesBean> courses;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public static class CoursesBean {
        private int isAdd;

        public int getIsAdd() {
            return isAdd;
        }

        public void setIsAdd(int isAdd) {
            this.isAdd = isAdd;
        }
    }
}
