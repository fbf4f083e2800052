/*
 * Holds one like entry: who gave it, their avatar, the content, the time as a String, and is_read
 * as an int. Every field is read-only, with no setters.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** A like someone gave the user. */
public class ZanPageBean {
    private String user_name;
    private String avatar;
    private String content;
    private String add_time;
    private int is_read;

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getIs_read() {
        return is_read;
    }
}
