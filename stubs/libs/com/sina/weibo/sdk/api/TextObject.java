package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it: a text to share. */
public class TextObject {
    public String text;
}
