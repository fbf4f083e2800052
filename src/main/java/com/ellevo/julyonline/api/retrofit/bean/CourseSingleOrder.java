/*
 * Plain holder of two string ids, oid and order_id, and two ints, pay_jump and is_free, with
 * getters and setters only.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class CourseSingleOrder {

    /**
     * oid and order_id are separate fields; setting one leaves the other untouched.
     */
    private String oid;
    private int pay_jump;
    private String order_id;
    private int is_free;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public int getPay_jump() {
        return pay_jump;
    }

    public void setPay_jump(int pay_jump) {
        this.pay_jump = pay_jump;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }
}
