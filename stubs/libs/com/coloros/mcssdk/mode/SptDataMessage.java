package com.coloros.mcssdk.mode;

/** Stand-in for the OPPO push SDK's data message (com.coloros.mcssdk), because no registry here serves the SDK. */
public class SptDataMessage {
    private final String content;

    public SptDataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
