/*
 * Plain holder of an int is_end, a share_like string, a double bargain_price and an int end_time,
 * with getters and setters only.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class BargainInfo {
    private int is_end;
    private String share_like;
    private double bargain_price;
    /**
     * A 32-bit int, so it cannot hold a value above 2147483647.
     */
    private int end_time;

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public String getShare_like() {
        return share_like;
    }

    public void setShare_like(String share_like) {
        this.share_like = share_like;
    }

    public double getBargain_price() {
        return bargain_price;
    }

    public void setBargain_price(double bargain_price) {
        this.bargain_price = bargain_price;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }
}
