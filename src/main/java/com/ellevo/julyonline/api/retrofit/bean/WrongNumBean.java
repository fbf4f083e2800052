package com.ellevo.julyonline.api.retrofit.bean;

/** Count of wrongly answered questions. */
public class WrongNumBean {
    private int wrong;

    public int getWrong() {
        return wrong;
    }
}
