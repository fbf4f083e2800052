/*
 * Sorts coupons into three lists, valid_coupons, inuse_coupon and invalid_coupons, all holding the
 * same CouponsBean type. Each CouponsBean holds only int fields and one course_title string, with
 * getters and setters and no checks. The lists are never created or filtered here, so which coupon
 * sits in which list depends on the code that sets them.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

public class CourseCouponEntity {

    /**
     * The three lists share one element type, so a coupon can move between them by list operations
     * alone, with no conversion.
     */
    private List<CouponsBean> valid_coupons;
    private List<CouponsBean> inuse_coupon;
    private List<CouponsBean> invalid_coupons;

    public List<CouponsBean> getInuse_coupon() {
        return inuse_coupon;
    }

    public void setInuse_coupon(List<CouponsBean> inuse_coupon) {
        this.inuse_coupon = inuse_coupon;
    }

    public List<CouponsBean> getValid_coupons() {
        return valid_coupons;
    }

    public void setValid_coupons(List<CouponsBean> valid_coupons) {
        this.valid_coupons = valid_coupons;
    }

    public List<CouponsBean> getInvalid_coupons() {
        return invalid_coupons;
    }

    public void setInvalid_coupons(List<CouponsBean> invalid_coupons) {
        this.invalid_coupons = invalid_coupons;
    }

    /**
     * Every numeric field is a 32-bit int, defaulting to 0, and no setter validates its argument.
     */
    public static class CouponsBean {

        private int id;
        /**
         * A whole int, so any fraction is dropped or rounded before a value can be stored.
         */
        private int amount;
        private int expire_time;
        private int ctype;
        private int limit_course;
        private String course_title;
        /**
         * Nothing here checks that expand_start_amount stays below expand_limit_amount; the two
         * are set independently.
         */
        private int expand_start_amount;
        private int expand_limit_amount;
        private int expand_status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(int expire_time) {
            this.expire_time = expire_time;
        }

        public int getCtype() {
            return ctype;
        }

        public void setCtype(int ctype) {
            this.ctype = ctype;
        }

        public int getLimit_course() {
            return limit_course;
        }

        public void setLimit_course(int limit_course) {
            this.limit_course = limit_course;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public int getExpand_start_amount() {
            return expand_start_amount;
        }

        public void setExpand_start_amount(int expand_start_amount) {
            this.expand_start_amount = expand_start_amount;
        }

        public int getExpand_limit_amount() {
            return expand_limit_amount;
        }

        public void setExpand_limit_amount(int expand_limit_amount) {
            this.expand_limit_amount = expand_limit_amount;
        }

        public int getExpand_status() {
            return expand_status;
        }

        public void setExpand_status(int expand_status) {
            this.expand_status = expand_status;
        }
    }
}
