/*
 * Describes one group-buy member: a name, an avatar, a number and an end_time, all read-only. The
 * int fields read 0 when never set.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** A member of a group buy. */
public class PddBean {
    private String user_name;
    private String avatar;
    private int number;
    private int end_time;

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getNumber() {
        return number;
    }

    public int getEnd_time() {
        return end_time;
    }
}
