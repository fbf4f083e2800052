/*
 * Holds one live lesson's ids, status and display text, and implements Serializable so it can be
 * written with Java serialization. Only v_course_id, video_id, room_id, is_prepare and
 * live_start_time have setters, so those are the fields a holder can change after the object is
 * built.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.io.Serializable;

/** A live lesson: room, status, teacher, time. */
public class LivingEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class structure, and adding or
     * removing a field changes it.
     */
    private int course_id;
    private int v_course_id;
    private int video_id;
    private String room_id;
    /**
     * live_status has a getter but no setter, unlike is_prepare beside it, so it keeps its first
     * value.
     */
    private int live_status;
    private int is_prepare;
    private String live_title;
    private String live_teacher_name;
    private String live_cover;
    private String live_img;
    private String live_desc;
    /**
     * The start time is kept as a string and is never parsed here.
     */
    private String live_start_time;

    public int getCourse_id() {
        return course_id;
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

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getLive_status() {
        return live_status;
    }

    public int getIs_prepare() {
        return is_prepare;
    }

    public void setIs_prepare(int is_prepare) {
        this.is_prepare = is_prepare;
    }

    public String getLive_title() {
        return live_title;
    }

    public String getLive_teacher_name() {
        return live_teacher_name;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public String getLive_img() {
        return live_img;
    }

    public String getLive_desc() {
        return live_desc;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }
}
