package com.ellevo.julyonline.mvp.smallcoursepractice;

/**
 * The code runner's answer to a link request: the id of the program session.
 */
public class LinkBean {
    private String id;

    public String getId() {
        return id;
    }
}
