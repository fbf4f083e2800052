/*
 * Holds service endpoint addresses as constants, each passed through server() when the class
 * loads; the last three parse a tcp address with URI so that only its host or port is kept.
 */
package com.ellevo.julyonline.api.socket;

import static com.ellevo.julyonline.api.retrofit.RetrofitUtils.server;

import java.net.URI;

public class Const {
    //ws协议线上地址
    public static final String DURATION_URL = server("ws://process.service.example:9502");

    /**
     * 实时课程--websocket链接地址
     */
    public static final String PROGRAM_URL = server("wss://program.service.example");
    /**
     * 实时课程-- 权限验证
     */
    public static final String PROGRAM_AUTH_URL = server("https://program.service.example");

    public static final String IP_TEST = URI.create(server("tcp://192.168.0.212")).getHost();
    public static final String IP = URI.create(server("tcp://record.service.example:8002")).getHost();
    /**
     * URI.getPort returns -1 if the resulting address has no port, so callers would receive -1
     * here.
     */
    public static final int PORT = URI.create(server("tcp://record.service.example:8002")).getPort();

}
