/*
 * Wraps a list of RecordBean entries, each describing one course record with ids, titles, contact
 * text, timing ints and flags. Both classes are plain holders with getter and setter pairs and no
 * logic. The list is null until set and is stored and returned by reference.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

public class LearningEntity {

    /**
     * Stays null until set, so iterate it only after a null check.
     */
    private List<RecordBean> record;

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * One record. Its String fields default to null and its ints default to 0, so a missing int
     * cannot be told apart from a real 0.
     */
    public static class RecordBean {

        private String lesson_name;
        private String aist_teacher_wechat;
        private String aist_schedule;
        private String course_expire;
        private int course_id;
        /**
         * mode is an int code whose values are not defined here.
         */
        private int mode;
        private String simpledescription;
        private int last_lesson;
        /**
         * v_course_id is a separate id from course_id. The class keeps both and does not relate
         * them.
         */
        private int v_course_id;
        /**
         * This is the only boolean field. Its accessor is isIs_aist, which follows the JavaBean
         * is-prefix convention for booleans.
         */
        private boolean is_aist;
        /**
         * seconds and ago are plain ints, and this class fixes neither their units nor any
         * reference point.
         */
        private int seconds;
        private int ago;
        private String contact_info;
        private String course_qq;
        private String image_name;
        private String course_title;
        /**
         * process is kept as a String, so any numeric use needs parsing first.
         */
        private String process;
        /**
         * is_free is an int flag with get-prefixed accessors, unlike the boolean is_aist above.
         */
        private int is_free;
        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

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

        public String getCourse_qq() {
            return course_qq;
        }

        public void setCourse_qq(String course_qq) {
            this.course_qq = course_qq;
        }

        public String getImage_name() {
            return image_name;
        }

        public void setImage_name(String image_name) {
            this.image_name = image_name;
        }

        public int getAgo() {
            return ago;
        }

        public void setAgo(int ago) {
            this.ago = ago;
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public int getLast_lesson() {
            return last_lesson;
        }

        public void setLast_lesson(int last_lesson) {
            this.last_lesson = last_lesson;
        }

        public String getLesson_name() {
            return lesson_name;
        }

        public void setLesson_name(String lesson_name) {
            this.lesson_name = lesson_name;
        }

        public int getV_course_id() {
            return v_course_id;
        }

        public void setV_course_id(int v_course_id) {
            this.v_course_id = v_course_id;
        }

        public boolean isIs_aist() {
            return is_aist;
        }

        public void setIs_aist(boolean is_aist) {
            this.is_aist = is_aist;
        }

        public String getAist_teacher_wechat() {
            return aist_teacher_wechat;
        }

        public void setAist_teacher_wechat(String aist_teacher_wechat) {
            this.aist_teacher_wechat = aist_teacher_wechat;
        }

        public String getAist_schedule() {
            return aist_schedule;
        }

        public void setAist_schedule(String aist_schedule) {
            this.aist_schedule = aist_schedule;
        }

        public String getCourse_expire() {
            return course_expire;
        }

        public void setCourse_expire(String course_expire) {
            this.course_expire = course_expire;
        }

        public String getContact_info() {
            return contact_info;
        }

        public void setContact_info(String contact_info) {
            this.contact_info = contact_info;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getProcess() {
            return process;
        }

        public void setProcess(String process) {
            this.process = process;
        }
    }
}
