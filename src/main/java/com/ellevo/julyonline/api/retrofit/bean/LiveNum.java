/*
 * Holds a single int count, living_num, which reads 0 until set.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class LiveNum {
    private int living_num;

    public int getLiving_num() {
        return living_num;
    }

    public void setLiving_num(int living_num) {
        this.living_num = living_num;
    }
}
