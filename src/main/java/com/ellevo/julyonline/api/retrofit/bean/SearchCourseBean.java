/*
 * Models course search results as a chain: SearchCourseBean, then InfoBean, then SearchDataBean,
 * then a list of CourseBean. A caller reaches the courses with
 * getInfo().getSearch_data().getCourse(), and any link may be null. CourseBean has setters for
 * most fields, so an item can be edited in place.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** Course search results. */
public class SearchCourseBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private SearchDataBean search_data;

        public SearchDataBean getSearch_data() {
            return search_data;
        }

        public static class SearchDataBean {
            /**
             * The getter hands out this list itself, not a copy, so sorting or removing through it
             * changes what every holder of the bean sees.
             */
            private List<CourseBean> course;

            public List<CourseBean> getCourse() {
                return course;
            }

            public static class CourseBean {
                /**
                 * An int that defaults to 0 when never filled, which callers cannot tell apart
                 * from a real id of 0.
                 */
                private int course_id;
                private String course_title;
                private String simpledescription;
                private String image_name;
                /**
                 * Both prices are strings, so comparing them as text puts "100" before "99"; parse
                 * them before ordering by price.
                 */
                private String price0;
                private String price1;
                private String teachers;
                /**
                 * Has a getter but no setter, so it keeps whatever value it was filled with, or
                 * null.
                 */
                private String keyword;
                /**
                 * Starts false and changes only through setHot.
                 */
                private boolean hot;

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

                public String getPrice0() {
                    return price0;
                }

                public void setPrice0(String price0) {
                    this.price0 = price0;
                }

                public String getPrice1() {
                    return price1;
                }

                public void setPrice1(String price1) {
                    this.price1 = price1;
                }

                public String getTeachers() {
                    return teachers;
                }

                public void setTeachers(String teachers) {
                    this.teachers = teachers;
                }

                public String getKeyword() {
                    return keyword;
                }

                public void setHot(boolean hot) {
                    this.hot = hot;
                }
            }
        }
    }
}
