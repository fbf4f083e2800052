/*
 * Holds one staff message and its add_time as plain strings, readable only through two getters.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** A message from the staff. */
public class OfficalNotifyBean {
    private String message;
    private String add_time;

    public String getMessage() {
        return message;
    }

    public String getAdd_time() {
        return add_time;
    }
}
