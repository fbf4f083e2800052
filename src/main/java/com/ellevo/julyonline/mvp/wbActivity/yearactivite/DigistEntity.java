package com.ellevo.julyonline.mvp.wbActivity.yearactivite;

/**
 * A course offered for distribution sharing, as the H5 page passes it through the JS bridge.
 */
public class DigistEntity {
    private int courseId;
    private String courseTitle;
    private String imageName;
    private String tipAmount;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getImageName() {
        return imageName;
    }

    public String getTipAmount() {
        return tipAmount;
    }
}
