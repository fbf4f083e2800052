package com.bokecc.sdk.mobile.live.pojo;

/** Stand-in for the live SDK's logged-in viewer, because no registry here serves the vendor SDK. */
public class Viewer {
    private final String id;
    private final String name;

    public Viewer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
