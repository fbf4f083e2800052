/*
 * Groups three independent payloads under one object: an AdPopupBean, a LiveCourseBean and a list
 * of NewUserGiftBean entries. Each nested class is a plain holder of mostly String fields with
 * getter and setter pairs. Nothing here checks or converts values, or links values between the
 * three. Each of the three top-level fields stays null until set, so a consumer should test each
 * one before use.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

public class HomePopupData {

    /**
     * ad_popup and live_course are single objects, whereas new_user_gift is a list. This class has
     * no separate flag for a missing part, so a null reference is the only sign that one is
     * absent.
     */
    private AdPopupBean ad_popup;
    private LiveCourseBean live_course;
    private List<NewUserGiftBean> new_user_gift;

    public AdPopupBean getAd_popup() {
        return ad_popup;
    }

    public void setAd_popup(AdPopupBean ad_popup) {
        this.ad_popup = ad_popup;
    }

    public LiveCourseBean getLive_course() {
        return live_course;
    }

    public void setLive_course(LiveCourseBean live_course) {
        this.live_course = live_course;
    }

    public List<NewUserGiftBean> getNew_user_gift() {
        return new_user_gift;
    }

    public void setNew_user_gift(List<NewUserGiftBean> new_user_gift) {
        this.new_user_gift = new_user_gift;
    }

    /**
     * Holds two image and link pairs: bg_image_path with bg_jump_url, and image_path with
     * image_jump_url. The class keeps them as separate fields and does not choose between them.
     */
    public static class AdPopupBean {

        /**
         * id is the only int in this class. The other fields are Strings that default to null.
         */
        private int id;
        private String title;
        private String desc;
        private String bg_image_path;
        private String bg_jump_url;
        /**
         * shield_course is held as one String, so any structure inside it is left to the caller to
         * parse.
         */
        private String shield_course;
        private String image_path;
        private String image_jump_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getBg_image_path() {
            return bg_image_path;
        }

        public void setBg_image_path(String bg_image_path) {
            this.bg_image_path = bg_image_path;
        }

        public String getBg_jump_url() {
            return bg_jump_url;
        }

        public void setBg_jump_url(String bg_jump_url) {
            this.bg_jump_url = bg_jump_url;
        }

        public String getShield_course() {
            return shield_course;
        }

        public void setShield_course(String shield_course) {
            this.shield_course = shield_course;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getImage_jump_url() {
            return image_jump_url;
        }

        public void setImage_jump_url(String image_jump_url) {
            this.image_jump_url = image_jump_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Describes one live course using text fields only. room_id is a String even though it serves
     * as an id, so compare it with equals rather than ==.
     */
    public static class LiveCourseBean {

        private String desc;
        private String avatar;
        private String room_id;
        private String image_name;
        private String simpledescription;
        private String teacher_name;
        private String course_title;

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getImage_name() {
            return image_name;
        }

        public void setImage_name(String image_name) {
            this.image_name = image_name;
        }

        public String getSimpledescription() {
            return simpledescription;
        }

        public void setSimpledescription(String simpledescription) {
            this.simpledescription = simpledescription;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }

    /**
     * One gift entry. price and price1 are separate Strings while course_id is an int.
     * limit_course and expire_time are also Strings here, so any numeric or date comparison needs
     * parsing first.
     */
    public static class NewUserGiftBean {

        private String price;
        private String image_name;
        private String expire_time;
        private String limit_course;
        private String simpledescription;
        private int course_id;
        private String course_title;
        /**
         * gift_type is a String code, so comparisons must use equals and must allow for null.
         */
        private String gift_type;
        private String price1;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getLimit_course() {
            return limit_course;
        }

        public void setLimit_course(String limit_course) {
            this.limit_course = limit_course;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getGift_type() {
            return gift_type;
        }

        public void setGift_type(String gift_type) {
            this.gift_type = gift_type;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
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
    }
}
