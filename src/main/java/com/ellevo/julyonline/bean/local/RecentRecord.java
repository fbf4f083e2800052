/*
 * Builds one recent-lesson message in the same setter-only shape as ProcessRecord, without
 * course_id, ctype, position, time and rate, plus is_live held as an int. Values can only be read
 * by reflection; unset ints stay 0 and strings null.
 */
package com.ellevo.julyonline.bean.local;

/** The recent-lesson message sent over the record socket. */
public class RecentRecord {
    private String mtype;
    private String token;
    private int uid;
    private int platform;
    private int v_course_id;
    private int video_id;
    private int is_live;

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setV_course_id(int v_course_id) {
        this.v_course_id = v_course_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }
}
