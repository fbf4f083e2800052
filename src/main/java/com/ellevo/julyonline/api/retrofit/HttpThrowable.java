package com.ellevo.julyonline.api.retrofit;

/**
 * The failure handed to RetrofitObserver.onFailed: a message for the user and the server's errno.
 */
public class HttpThrowable extends Throwable {
    private int errno;
    private String msg;

    public HttpThrowable(String msg) {
        super(msg);
        this.msg = msg;
    }

    public HttpThrowable(int errno) {
        this.errno = errno;
    }

    public HttpThrowable(int errno, String msg) {
        this(msg);
        this.errno = errno;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getMsg() {
        return msg;
    }
}
