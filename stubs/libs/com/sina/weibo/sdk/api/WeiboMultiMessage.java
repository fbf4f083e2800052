package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK (com.sina.weibo.sdk), because no registry here serves it: the parts of one share. */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
