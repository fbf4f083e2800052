/*
 * Holds the learner's current and next video with their names, the current section and unit ids, a
 * paid flag, a teacher avatar, and a nested PageInfoBean with page counts and how many sections
 * are done out of the total. All fields use plain accessors with no checks, so ints read 0 and
 * strings or objects read null until they are set.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/**
 * 学习进度
 */

public class StudySchedule {

    /**
     * unit_info_id : 1
     * current_video_id : 100
     * current_video_name : 视频名称
     * current_syllabus_id : 111
     * next_video_id : 101
     * next_video_name : 视频名称
     * is_pay : 1
     * page_info : {"total_pages":1,"current_page":1,"total_video_syllabus":2,"done_video_syllabus":1}
     */

    private int unit_info_id;
    private int current_video_id;//当前视频id
    private String current_video_name;//当前视频名称
    private int current_syllabus_id;//当前章节id
    private int next_video_id;//下一个视频id
    /**
     * next_video_name and next_video_id are set separately, so nothing keeps them describing the
     * same video.
     */
    private String next_video_name;//下一个视频名称
    /**
     * is_pay is an int, not a boolean, and is stored as given.
     */
    private int is_pay;//是否付费
    /**
     * getPage_info returns null until page_info is set, so callers must check it before reading
     * any count.
     */
    private PageInfoBean page_info;
    private String teacher_avatar;//老师头像

    public PageInfoBean getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfoBean page_info) {
        this.page_info = page_info;
    }

    public int getCurrent_syllabus_id() {
        return current_syllabus_id;
    }

    public void setCurrent_syllabus_id(int current_syllabus_id) {
        this.current_syllabus_id = current_syllabus_id;
    }

    public int getUnit_info_id() {
        return unit_info_id;
    }

    public void setUnit_info_id(int unit_info_id) {
        this.unit_info_id = unit_info_id;
    }

    public int getCurrent_video_id() {
        return current_video_id;
    }

    public void setCurrent_video_id(int current_video_id) {
        this.current_video_id = current_video_id;
    }

    public String getCurrent_video_name() {
        return current_video_name;
    }

    public void setCurrent_video_name(String current_video_name) {
        this.current_video_name = current_video_name;
    }

    public int getNext_video_id() {
        return next_video_id;
    }

    public void setNext_video_id(int next_video_id) {
        this.next_video_id = next_video_id;
    }

    public String getNext_video_name() {
        return next_video_name;
    }

    public void setNext_video_name(String next_video_name) {
        this.next_video_name = next_video_name;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    /**
     * A static nested class holding four ints. With the sample above, a done_video_syllabus of 1
     * out of a total_video_syllabus of 2 is half the sections done. Nothing here computes that
     * ratio or keeps done at or below total. An absent total reads 0, so a caller that divides by
     * it must guard against zero.
     */
    public static class PageInfoBean {
        /**
         * total_pages : 1
         * current_page : 1
         * total_video_syllabus : 2
         * done_video_syllabus : 1
         */

        private int total_pages;
        /**
         * current_page is not checked against total_pages, so a value of 0 or one above the total
         * is stored as given.
         */
        private int current_page;
        private int total_video_syllabus;//总章节数量
        private int done_video_syllabus;//已完成数量

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getTotal_video_syllabus() {
            return total_video_syllabus;
        }

        public void setTotal_video_syllabus(int total_video_syllabus) {
            this.total_video_syllabus = total_video_syllabus;
        }

        public int getDone_video_syllabus() {
            return done_video_syllabus;
        }

        public void setDone_video_syllabus(int done_video_syllabus) {
            this.done_video_syllabus = done_video_syllabus;
        }
    }
}
