/*
 * Carries a notification's target type and its value; NotifyTransferActivity fills it and posts it
 * to MainActivity inside a sticky event.
 */
package com.ellevo.julyonline.push;

public class PushDataBean {

    private String after_type;
    private String value;

    public String getAfter_type() {
        return after_type;
    }

    public void setAfter_type(String after_type) {
        this.after_type = after_type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
