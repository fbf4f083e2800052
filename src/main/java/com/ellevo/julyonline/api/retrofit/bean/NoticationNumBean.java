package com.ellevo.julyonline.api.retrofit.bean;

/** Count of unread notifications. */
public class NoticationNumBean {
}
