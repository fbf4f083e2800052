package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it: an image to share. */
public class ImageObject {
    public String imagePath;
    public byte[] imageData;
}
