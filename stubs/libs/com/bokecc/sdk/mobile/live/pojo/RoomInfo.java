package com.bokecc.sdk.mobile.live.pojo;

/** Stand-in for the live SDK's room details, because no registry here serves the vendor SDK. */
public class RoomInfo {
    private final String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
