package com.ellevo.julyonline.api.retrofit.bean;

/** A red packet's share link and command. */
public class RedPacketUrl {
    private String url;
    private String command;

    public String getUrl() {
        return url;
    }

    public String getCommand() {
        return command;
    }
}
