package com.ellevo.julyonline.api.retrofit.bean;

import java.io.Serializable;

/**
 * The server's envelope: a status in errno (most services) or code (the fast service), msg and data.
 */
public class BaseGsonBean<T> implements Serializable {
    private int errno;
    private int code;
    private String msg;
    private T data;

    public BaseGsonBean() {
    }

    public BaseGsonBean(int errno, String msg) {
        this.errno = errno;
        this.msg = msg;
    }

    public BaseGsonBean(int errno, String msg, T data) {
        this(errno, msg);
        this.data = data;
    }

    public int getErrno() {
        return errno;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
