package com.ellevo.julyonline.mvp.coupon.my.fragment;

/**
 * One fixed amount on the compose page: the coupon value, whether the balance covers it
 * (isUsable 1) and whether it is the one picked.
 */
public class CouponComposeDate {
    private int amount;
    private boolean check;
    private int isUsable;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getIsUsable() {
        return isUsable;
    }

    public void setIsUsable(int isUsable) {
        this.isUsable = isUsable;
    }
}
