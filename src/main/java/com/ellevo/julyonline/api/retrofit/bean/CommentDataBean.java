/*
 * Gson fills this page from JSON, and its elements are the top-level DataBean of this package.
 * Setters let callers replace total and data, and ques_id can be written but has no getter to read
 * it back.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** A page of comments of a question. */
public class CommentDataBean {
    private int ques_id;
    private int total;
    private List<DataBean> data;

    public void setQues_id(int ques_id) {
        this.ques_id = ques_id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
