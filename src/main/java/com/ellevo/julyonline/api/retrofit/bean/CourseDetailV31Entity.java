package com.ellevo.julyonline.api.retrofit.bean;

/**
 * The course detail under its older name: same endpoint and fields as CourseDetailV32Entity.
 */
public class CourseDetailV31Entity extends CourseDetailV32Entity {
}
