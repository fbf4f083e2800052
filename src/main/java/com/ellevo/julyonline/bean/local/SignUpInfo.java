/*
 * Values come only from the three-argument constructor, which stores them as given without checks.
 * The empty constructor leaves all three null, and there are no setters.
 */
package com.ellevo.julyonline.bean.local;

/** Name, phone and QQ the user signs up with. */
public class SignUpInfo {
    private String name;
    private String phoneNo;
    private String qq;

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getQq() {
        return qq;
    }

    public SignUpInfo() {
    }

    public SignUpInfo(String name, String phoneNo, String qq) {
        this.name = name;
        this.phoneNo = phoneNo;
        this.qq = qq;
    }
}
