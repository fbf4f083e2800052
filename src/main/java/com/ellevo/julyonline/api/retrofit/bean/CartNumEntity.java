package com.ellevo.julyonline.api.retrofit.bean;

/** Number of courses in the cart. */
public class CartNumEntity {
    private int num;

    public int getNum() {
        return num;
    }
}
