/*
 * Holds an int course_auth and a list of Integer video_auth values, with getters and setters only.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

public class CourseSingleOwned {

    private int course_auth;
    /**
     * Boxed Integers, so an element can be null, and unboxing a null element throws
     * NullPointerException.
     */
    private List<Integer> video_auth;

    public int getCourse_auth() {
        return course_auth;
    }

    public void setCourse_auth(int course_auth) {
        this.course_auth = course_auth;
    }

    public List<Integer> getVideo_auth() {
        return video_auth;
    }

    public void setVideo_auth(List<Integer> video_auth) {
        this.video_auth = video_auth;
    }
}
