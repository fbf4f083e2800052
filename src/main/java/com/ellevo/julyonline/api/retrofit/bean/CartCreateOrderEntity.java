package com.ellevo.julyonline.api.retrofit.bean;

/** An order created from the cart. */
public class CartCreateOrderEntity {
    private String order_id;
    private int is_free;

    public String getOrder_id() {
        return order_id;
    }

    public int getIs_free() {
        return is_free;
    }
}
