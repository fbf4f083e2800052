/*
 * Builds a wrong-question report through setters only, with no getters. Its fields are therefore
 * read only by reflection-based serialization, or not at all.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** A report of a wrong question. */
public class SubmitQuesWrongData {
    private int question_id;
    private int feedback_type_id;
    private String desc;
    private String contact;
    /**
     * The list is stored as passed, not copied, so adding images to it afterwards changes this
     * report too.
     */
    private List<String> img;

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setFeedback_type_id(int feedback_type_id) {
        this.feedback_type_id = feedback_type_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }
}
