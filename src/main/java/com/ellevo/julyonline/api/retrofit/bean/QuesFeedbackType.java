package com.ellevo.julyonline.api.retrofit.bean;

/** A kind of feedback on a question. */
public class QuesFeedbackType {
    private int type_id;
    private String type_name;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }
}
