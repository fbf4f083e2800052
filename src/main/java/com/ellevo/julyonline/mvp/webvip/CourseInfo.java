package com.ellevo.julyonline.mvp.webvip;

/**
 * The course a web page hands to the app through the JS bridge's toBlessingCourse, as JSON.
 */
public class CourseInfo {
    private int courseId;
    private int type;

    public int getCourseId() {
        return courseId;
    }

    public int getType() {
        return type;
    }
}
