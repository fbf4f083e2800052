package com.ellevo.julyonline.api.retrofit.bean;

/** Answer to liking or disliking a discussion. */
public class ResVideoAnswer {
}
