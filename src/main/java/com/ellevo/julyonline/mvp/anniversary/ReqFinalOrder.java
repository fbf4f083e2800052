package com.ellevo.julyonline.mvp.anniversary;

import java.util.List;

/**
 * Body of the final-payment requests, sent as JSON: the courses whose balance is paid and whether
 * the account balance is used (ischeck 1) or not (0).
 */
public class ReqFinalOrder {
    private List<Integer> course_ids;
    private int ischeck;

    public void setCourse_ids(List<Integer> course_ids) {
        this.course_ids = course_ids;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    @Override
    public String toString() {
        return "ReqFinalOrder{course_ids=" + course_ids + ", ischeck=" + ischeck + "}";
    }
}
