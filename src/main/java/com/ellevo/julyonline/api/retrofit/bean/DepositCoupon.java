/*
 * Gson fills the coupon's amount and limit_amount as ints and its three times and four share
 * fields as strings. Everything is read-only after parsing. The times stay in whatever text format
 * the server sends, so comparing them needs parsing first.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** A deposit coupon and how to share it. */
public class DepositCoupon {
    private int amount;
    private int limit_amount;
    private String start_time;
    private String end_time;
    private String expire_time;
    private String share_title;
    private String share_content;
    private String share_img;
    private String share_url;

    public int getAmount() {
        return amount;
    }

    public int getLimit_amount() {
        return limit_amount;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_url() {
        return share_url;
    }
}
