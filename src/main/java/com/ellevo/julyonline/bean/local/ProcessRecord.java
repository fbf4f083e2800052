/*
 * Builds one watch-time message. Every field has a setter and none has a getter, so the values can
 * only be read back by reflection, as a JSON serializer does. Unset ints stay 0, rate stays 0.0f,
 * and mtype and token stay null, so a caller must set every field the message needs before it is
 * written out.
 */
package com.ellevo.julyonline.bean.local;

/** The watch-time message sent over the record socket. */
public class ProcessRecord {
    private String mtype;
    private String token;
    private int uid;
    private int platform;
    private int course_id;
    private int v_course_id;
    private int video_id;
    private int ctype;
    private int position;
    private int time;
    private float rate;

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

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setV_course_id(int v_course_id) {
        this.v_course_id = v_course_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
