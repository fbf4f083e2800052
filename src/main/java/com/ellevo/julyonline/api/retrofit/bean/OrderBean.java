/*
 * Wraps an order reply: a message string plus a nested DataBean holding the order id and an int
 * pay_jump. Both are exposed only through getters.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** A group-buy order request's answer. */
public class OrderBean {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String oid;
        private int pay_jump;

        public String getOid() {
            return oid;
        }

        public int getPay_jump() {
            return pay_jump;
        }
    }
}
