/*
 * Plain holder of four int values and one amount kept as a String, each with a getter and a setter
 * and no other logic.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class BadgeMyInfo {

    private int cart_num;
    private int pay_status;
    /**
     * Stored as a String rather than a number, so callers must parse it before doing arithmetic.
     */
    private String account_amount;
    private int coupon_num;
    /**
     * Like the other int fields, it is 0 until a setter is called.
     */
    private int unread_notice_num;

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getAccount_amount() {
        return account_amount;
    }

    public void setAccount_amount(String account_amount) {
        this.account_amount = account_amount;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public int getUnread_notice_num() {
        return unread_notice_num;
    }

    public void setUnread_notice_num(int unread_notice_num) {
        this.unread_notice_num = unread_notice_num;
    }
}
