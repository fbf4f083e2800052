package com.ellevo.julyonline.api.retrofit.bean;

/** Whether a course is in the cart. */
public class InCartEntity {
}
