/*
 * Holds a data string and an info object whose only field is the int next. getInfo returns null
 * until info is set, and next reads 0 when info exists but next was never set.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/**
 * 从接口获取下一道题的bean
 */

public class SmallOtherEntity {


    private String data;
    private InfoBean info;

    public String getData() {
        return data;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private int next;

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }
    }
}
