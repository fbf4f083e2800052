/*
 * Wraps one nested price object stored under the JSON key "101"; @SerializedName maps it to the
 * field _$101, since a Java name cannot start with a digit.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import com.google.gson.annotations.SerializedName;

public class CourseSinglePrice {

    /**
     * Only the key 101 is mapped; Gson skips any other key in the same object because no field
     * matches it.
     */
    @SerializedName("101")
    private _$101Bean _$101;

    public _$101Bean get_$101() {
        return _$101;
    }

    public void set_$101(_$101Bean _$101) {
        this._$101 = _$101;
    }

    public static class _$101Bean {

        private String course_id;
        private String sale_price;
        /**
         * An int, while the id and the price are strings.
         */
        private int is_break_sale;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public int getIs_break_sale() {
            return is_break_sale;
        }

        public void setIs_break_sale(int is_break_sale) {
            this.is_break_sale = is_break_sale;
        }
    }
}
