/*
 * Holds one boolean, false until set; the getter takes the name isIs_buy from the usual is-prefix
 * rule for boolean getters.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class CourseIsBuy {
    private boolean is_buy;

    public boolean isIs_buy() {
        return is_buy;
    }

    public void setIs_buy(boolean is_buy) {
        this.is_buy = is_buy;
    }
}
