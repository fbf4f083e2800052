package com.ellevo.julyonline.api.retrofit;

import java.io.IOException;

/**
 * Thrown by GsonResponseBodyConverter and the fast schedule when the envelope reports a status
 * other than 0 or 200; carries the server's msg and status.
 */
public class ResultException extends IOException {
    private final String msg;
    private final int errno;

    public ResultException(String msg, int errno) {
        super(msg);
        this.msg = msg;
        this.errno = errno;
    }

    public int getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }
}
