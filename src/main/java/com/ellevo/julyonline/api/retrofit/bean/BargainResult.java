/*
 * Plain holder of a double amount and an int user_status, each with a getter and setter; both stay
 * zero until set.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class BargainResult {

    private double amount;
    private int user_status;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }
}
