/*
 * Holds the details of one live session: text for its title, description, notice and teacher, ids
 * linking it to a course, a video and a room, and int auth and status codes. It implements
 * Serializable, so an instance can be written and read back as a whole object. It also overrides
 * toString to print most of its fields.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's structure. Adding,
 * removing or retyping fields therefore changes it, and any previously serialized form can no
 * longer be read back.
 */
public class LivingDetailBean implements Serializable{

    private String live_desc;
    private String live_img;
    private String live_title;
    private String live_notice;
    private String live_teacher_name;
    private String live_teacher_desc;
    private String live_teacher_avatar;
    private int course_id;
    /**
     * auth and live_status are int codes whose values this class does not define, and both read 0
     * when unset.
     */
    private int auth;
    private int live_status;
    /**
     * room_id and live_user_id are Strings, so compare them with equals, not ==.
     */
    private String room_id;
    private String live_user_id;
    /**
     * v_course_id and video_id are stored here but are left out of toString below.
     */
    private int v_course_id;
    private int video_id;

    public String getLive_desc() {
        return live_desc;
    }

    public void setLive_desc(String live_desc) {
        this.live_desc = live_desc;
    }

    public String getLive_img() {
        return live_img;
    }

    public void setLive_img(String live_img) {
        this.live_img = live_img;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public String getLive_notice() {
        return live_notice;
    }

    public void setLive_notice(String live_notice) {
        this.live_notice = live_notice;
    }

    public String getLive_teacher_name() {
        return live_teacher_name;
    }

    public void setLive_teacher_name(String live_teacher_name) {
        this.live_teacher_name = live_teacher_name;
    }

    public String getLive_teacher_desc() {
        return live_teacher_desc;
    }

    public void setLive_teacher_desc(String live_teacher_desc) {
        this.live_teacher_desc = live_teacher_desc;
    }

    public String getLive_teacher_avatar() {
        return live_teacher_avatar;
    }

    public void setLive_teacher_avatar(String live_teacher_avatar) {
        this.live_teacher_avatar = live_teacher_avatar;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getLive_user_id() {
        return live_user_id;
    }

    public void setLive_user_id(String live_user_id) {
        this.live_user_id = live_user_id;
    }

    public int getV_course_id() {
        return v_course_id;
    }

    public void setV_course_id(int v_course_id) {
        this.v_course_id = v_course_id;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    @Override
    public String toString() {
        // Wraps String fields in single quotes and prints a null one as 'null', while int fields
        // print bare. For example, a bean with only course_id set to 5 renders live_desc='null'
        // and course_id=5.
        return "LivingDetailBean{" +
                "live_desc='" + live_desc + '\'' +
                ", live_img='" + live_img + '\'' +
                ", live_title='" + live_title + '\'' +
                ", live_notice='" + live_notice + '\'' +
                ", live_teacher_name='" + live_teacher_name + '\'' +
                ", live_teacher_desc='" + live_teacher_desc + '\'' +
                ", live_teacher_avatar='" + live_teacher_avatar + '\'' +
                ", course_id=" + course_id +
                ", auth=" + auth +
                ", live_status=" + live_status +
                ", room_id='" + room_id + '\'' +
                ", live_user_id='" + live_user_id + '\'' +
                '}';
    }
}
