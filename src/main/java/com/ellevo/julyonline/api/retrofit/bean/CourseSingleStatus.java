package com.ellevo.julyonline.api.retrofit.bean;

/** Whether a single lesson may be bought; errno is a string here. */
public class CourseSingleStatus {
    private String errno;
    private String msg;
    private DataBean data;

    public String getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double now_price;

        public double getNow_price() {
            return now_price;
        }
    }
}
