/*
 * Gson fills the three strings from JSON keys of the same names; pay_amount and apply_time stay
 * text as the server formats them.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** One spending record of the distribution account. */
public class CostBean {
    private String type_name;
    private String pay_amount;
    private String apply_time;

    public String getType_name() {
        return type_name;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getApply_time() {
        return apply_time;
    }
}
