/*
 * Plain data holder whose field names follow the response's snake_case keys. Only scale, number,
 * groupon_member and the member fields can be changed through setters; every other field is
 * read-only.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import java.util.List;

/**
 * A group-buy order as the group page shows it (GET /pdd/...): whether the group is complete
 * (is_success 1), its size (scale), places left (number), seconds left (end_time), the price paid,
 * the members, the course and the recommended course lists.
 */
public class PingTuanSuccessBean {
    private int is_success;
    /**
     * scale is stored as text, unlike number, so any arithmetic that uses both must parse scale
     * first.
     */
    private String scale;
    private int number;
    private int end_time;
    /**
     * The price is stored as text, so numeric use needs parsing, and that fails on a null or empty
     * value.
     */
    private String pdd_price;
    private int person_num;
    private String share_url;
    private CourseInfoBean course_info;
    /**
     * This stays null unless parsing or setGroupon_member fills it, so check for null before
     * iterating.
     */
    private List<GrouponMemberBean> groupon_member;
    private List<CourseListBean> course_list;

    public int getIs_success() {
        return is_success;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getPdd_price() {
        return pdd_price;
    }

    public int getPerson_num() {
        return person_num;
    }

    public String getShare_url() {
        return share_url;
    }

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public List<GrouponMemberBean> getGroupon_member() {
        return groupon_member;
    }

    public void setGroupon_member(List<GrouponMemberBean> groupon_member) {
        this.groupon_member = groupon_member;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    /**
     * Used both for course_info and for every entry of CourseListBean.course; CourseAdapter reads
     * the id, title, cover and description from it.
     */
    public static class CourseInfoBean {
        private int course_id;
        private String course_title;
        private String image_name;
        private String simpledescription;

        public int getCourse_id() {
            return course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getImage_name() {
            return image_name;
        }

        public String getSimpledescription() {
            return simpledescription;
        }
    }

    /**
     * One group member. user_type is an int whose values are not interpreted in this class.
     */
    public static class GrouponMemberBean {
        private int uid;
        private String avatar;
        private int user_type;

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }
    }

    /** A titled list of recommended courses under the group. */
    public static class CourseListBean {
        private String title;
        /**
         * This is null when absent, and CourseAdapter turns a null list into an empty one.
         */
        private List<CourseInfoBean> course;

        public String getTitle() {
            return title;
        }

        public List<CourseInfoBean> getCourse() {
            return course;
        }
    }
}
