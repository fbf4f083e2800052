/*
 * Holds four values, uid and is_set_pwd as ints and jump_url and at as strings, each with a getter
 * and setter.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/**
 * 微信、微博、QQ登录--》绑定手机--》完成
 *
 */

public class ResThirdBindPhone {

    /**
     * uid :
     * is_set_pwd :
     * jump_url :
     * at :
     */

    private int uid;
    /**
     * is_set_pwd is an int flag. The example leaves it empty, and as an int it reads 0 until set.
     */
    private int is_set_pwd;
    private String jump_url;
    private String at;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getIs_set_pwd() {
        return is_set_pwd;
    }

    public void setIs_set_pwd(int is_set_pwd) {
        this.is_set_pwd = is_set_pwd;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }
}
