/*
 * Wraps a group-buy order's state in an InfoBean holding an int pay_status and a string order id.
 * Callers must null-check getInfo() before reading either.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** State of a group-buy order. */
public class PddOrderStatus {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int pay_status;
        private String pdd_order_id;

        public int getPay_status() {
            return pay_status;
        }

        public String getPdd_order_id() {
            return pdd_order_id;
        }
    }
}
