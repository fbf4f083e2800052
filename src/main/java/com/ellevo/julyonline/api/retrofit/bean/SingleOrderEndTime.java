/*
 * Wraps a single long end time, which reads 0 until set; no unit is fixed here.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/**
 * 单班不退款的结束时间
 */
public class SingleOrderEndTime {
    private long end_time;

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
