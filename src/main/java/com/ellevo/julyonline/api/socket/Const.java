package com.ellevo.julyonline.api.socket;

public class Const {
    //ws协议线上地址
    public static final String DURATION_URL = "ws://process.service.example:9502";

    /**
     * 实时课程--websocket链接地址
     */
    public static final String PROGRAM_URL = "wss://program.service.example";
    /**
     * 实时课程-- 权限验证
     */
    public static final String PROGRAM_AUTH_URL = "https://program.service.example";

    /**
     * IP_TEST is a private LAN address, reachable only on that network; IP pairs with PORT.
     */
    public static final String IP_TEST = "192.168.0.212";
    public static final String IP = "record.service.example";
    public static final int PORT = 8002;

}
