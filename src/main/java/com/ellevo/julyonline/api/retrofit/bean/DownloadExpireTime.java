package com.ellevo.julyonline.api.retrofit.bean;

/** When a downloaded lesson stops playing. */
public class DownloadExpireTime {
    private int id;
    private long expire_time;

    public int getId() {
        return id;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
