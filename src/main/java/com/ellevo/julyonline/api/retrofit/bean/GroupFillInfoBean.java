package com.ellevo.julyonline.api.retrofit.bean;

/** The user's details for joining a group buy. */
public class GroupFillInfoBean {
}
