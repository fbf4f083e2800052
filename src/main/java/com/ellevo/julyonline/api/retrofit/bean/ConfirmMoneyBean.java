/*
 * Holds un_affirm as a String and a list of WraperBean, the same pair AccountMoneyBean keeps,
 * though there un_affirm is a double and the class is Parcelable.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

public class ConfirmMoneyBean {
    private String un_affirm;
    private List<WraperBean> data;

    public String getUn_affirm() {
        return un_affirm;
    }

    public void setUn_affirm(String un_affirm) {
        this.un_affirm = un_affirm;
    }

    public List<WraperBean> getData() {
        return data;
    }

    public void setData(List<WraperBean> data) {
        this.data = data;
    }
}
