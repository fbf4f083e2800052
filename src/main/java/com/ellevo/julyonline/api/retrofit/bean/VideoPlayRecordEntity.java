/*
 * Holds two ints, time and time_stamp, with plain accessors; both start at 0 and nothing relates
 * one to the other.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class VideoPlayRecordEntity {

    private int time;
    private int time_stamp;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(int time_stamp) {
        this.time_stamp = time_stamp;
    }
}
