package com.ellevo.julyonline.api.retrofit.bean;

/** A page of more videos of a category. */
public class VideoMoreEntity {
}
