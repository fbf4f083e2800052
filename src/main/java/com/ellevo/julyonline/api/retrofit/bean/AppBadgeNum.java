package com.ellevo.julyonline.api.retrofit.bean;

/** Count of unread items for the launcher badge. */
public class AppBadgeNum {
    private int badge;

    public int getBadge() {
        return badge;
    }
}
