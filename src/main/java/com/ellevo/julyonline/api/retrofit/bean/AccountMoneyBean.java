/*
 * Holds two double amounts and a list of WraperBean, and implements Parcelable so an instance can
 * travel through an Android Parcel. CREATOR rebuilds an instance by calling the Parcel
 * constructor, which must read values in the same order that writeToParcel writes them.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AccountMoneyBean implements Parcelable{
    private double account;
    private double un_affirm;
    private List<WraperBean> data;

    /**
     * Reads account first and un_affirm second, matching writeToParcel; a Parcel is read by
     * position, not by name, so reordering either side puts each value in the wrong field.
     */
    protected AccountMoneyBean(Parcel in) {
        account = in.readDouble();
        un_affirm = in.readDouble();
    }

    public static final Creator<AccountMoneyBean> CREATOR = new Creator<AccountMoneyBean>() {
        @Override
        public AccountMoneyBean createFromParcel(Parcel in) {
            return new AccountMoneyBean(in);
        }

        @Override
        public AccountMoneyBean[] newArray(int size) {
            return new AccountMoneyBean[size];
        }
    };

    public Double getAccount() {
        return account;
    }

    /**
     * The Double argument is unboxed, so passing null throws NullPointerException.
     */
    public void setAccount(Double account) {
        this.account = account;
    }

    public Double getUn_affirm() {
        return un_affirm;
    }

    public void setUn_affirm(int un_affirm) {
        this.un_affirm = un_affirm;
    }

    public List<WraperBean> getData() {
        return data;
    }

    public void setData(List<WraperBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(account);
        parcel.writeDouble(un_affirm);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
