/*
 * A mutable holder of an int code and an optional payload of type T; the one-argument constructor
 * leaves the payload null, and both fields can be replaced later through their setters.
 */
package com.ellevo.julyonline.common.notification.eventbusentity;

/**
 * An EventBus message: a code (see Code) and optional data.
 */
public class Event<T> {
    private int code;
    private T t;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T t) {
        this.code = code;
        this.t = t;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
