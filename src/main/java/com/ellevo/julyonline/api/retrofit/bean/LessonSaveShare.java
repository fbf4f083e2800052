/*
 * Holds the four strings of a share card (title, content, image and link), all read-only and
 * possibly null.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** Share card of a finished lesson. */
public class LessonSaveShare {
    private String share_title;
    private String share_content;
    private String share_img;
    private String link;

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getLink() {
        return link;
    }
}
