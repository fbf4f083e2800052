package com.ellevo.julyonline.api.retrofit.bean;

/** Position of a comment in its list. */
public class CommentElseBean {
    private int few;
    private int page;

    public int getFew() {
        return few;
    }

    public int getPage() {
        return page;
    }
}
