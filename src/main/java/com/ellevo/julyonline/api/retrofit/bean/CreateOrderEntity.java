package com.ellevo.julyonline.api.retrofit.bean;

/** An order created for one course. */
public class CreateOrderEntity {
}
