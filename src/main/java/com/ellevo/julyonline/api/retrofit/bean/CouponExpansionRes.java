/*
 * Gson fills every field as a whole int from the JSON, and none can change after parsing. A
 * fractional value such as 12.5 for amount would make Gson fail, because these fields are int.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** An expanded coupon. */
public class CouponExpansionRes {
    private int id;
    private int amount;
    private int limit_amount;
    private int start_amount;
    private int expire_time;
    private int status;

    public int getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public int getLimit_amount() {
        return limit_amount;
    }

    public int getStart_amount() {
        return start_amount;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public int getStatus() {
        return status;
    }
}
