package com.ellevo.julyonline.api.retrofit.bean;

/** Sign-up details of a course. */
public class CourseSignUpEntity {
}
