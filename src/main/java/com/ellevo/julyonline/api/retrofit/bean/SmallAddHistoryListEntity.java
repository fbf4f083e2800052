package com.ellevo.julyonline.api.retrofit.bean;

/** Answer to saving a practice history. */
public class SmallAddHistoryListEntity {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
