/*
 * Plain holder of three int counts and a rate kept as a String, with getters and setters only.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class CateReportBean {

    private int ques_num;
    private int is_done;
    private int is_not_done;
    /**
     * Kept as text and never computed from the counts, so changing ques_num, is_done or
     * is_not_done leaves rate as it was.
     */
    private String rate;

    public int getQues_num() {
        return ques_num;
    }

    public void setQues_num(int ques_num) {
        this.ques_num = ques_num;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    public int getIs_not_done() {
        return is_not_done;
    }

    public void setIs_not_done(int is_not_done) {
        this.is_not_done = is_not_done;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
