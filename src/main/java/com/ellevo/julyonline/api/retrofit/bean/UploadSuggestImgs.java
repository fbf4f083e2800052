/*
 * Collects a suggestion's text, contact message and image list through setters only. The image
 * list is kept by reference, not copied.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** A suggestion with its pictures. */
public class UploadSuggestImgs {
    private String content;
    private String contact_msg;
    private List<String> images;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact_msg(String contact_msg) {
        this.contact_msg = contact_msg;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
