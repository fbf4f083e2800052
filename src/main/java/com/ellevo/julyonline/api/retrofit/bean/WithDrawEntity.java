/*
 * Holds account, nickname and avatar as read-only Strings. account is a String, so any numeric use
 * needs parsing by the caller.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** The distribution account's balance and owner. */
public class WithDrawEntity {
    private String account;
    private String nickname;
    private String avatar;

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
