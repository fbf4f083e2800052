package com.ellevo.julyonline.api.retrofit.bean;

/** Whether a bargain may be started. */
public class BargainUseStatus {
    private int status;

    public int getStatus() {
        return status;
    }
}
