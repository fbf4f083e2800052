/*
 * Wraps a single int flag, is_reg, with a getter and setter; it reads 0 until set.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class RegistVerifyCode {
    private int is_reg;
    public int getIs_reg() {
        return is_reg;
    }

    public void setIs_reg(int is_reg) {
        this.is_reg = is_reg;
    }

}
