/*
 * Models an order summary as a plain data tree: a top-level object holding a sale total, buyer
 * details, a list of course lines and a list of amount rules, each reached through matching getter
 * and setter pairs. No method computes or checks anything, so values leave through the getters
 * exactly as they arrived through the setters. Lists and nested objects are stored and returned by
 * reference. A caller that edits a returned list therefore edits the one this object holds.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

public class FinalOrderDetail {

    /**
     * The sale total is kept as text, not a number, so any arithmetic needs an explicit parse that
     * handles null or non-numeric input.
     */
    private String total_sale;
    private UserInfoBean user_info;
    private String user_account;
    /**
     * Stays null until set, and nothing here substitutes an empty list, so callers iterating it
     * must check for null first.
     */
    private List<CoursesBean> courses;
    private String final_end_time;
    /**
     * The top-level full_amount and cut_amount are ints and repeat the two fields each FullRule
     * entry carries. Nothing here links this pair to any element of full_rule, and both read 0
     * when unset.
     */
    private int full_amount;
    private int cut_amount;
    /**
     * Each element is a FullRule with its own full_amount and cut_amount. The list is null until
     * set.
     */
    private List<FullRule> full_rule;

    public String getTotal_sale() {
        return total_sale;
    }

    public void setTotal_sale(String total_sale) {
        this.total_sale = total_sale;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    public List<FullRule> getFull_rule() {
        return full_rule;
    }

    public void setFull_rule(List<FullRule> full_rule) {
        this.full_rule = full_rule;
    }

    public String getFinal_end_time() {
        return final_end_time;
    }

    public void setFinal_end_time(String final_end_time) {
        this.final_end_time = final_end_time;
    }

    public int getFull_amount() {
        return full_amount;
    }

    public void setFull_amount(int full_amount) {
        this.full_amount = full_amount;
    }

    public int getCut_amount() {
        return cut_amount;
    }

    public void setCut_amount(int cut_amount) {
        this.cut_amount = cut_amount;
    }

    /**
     * Buyer contact details, all nullable Strings. The class only stores them and does not
     * validate any format.
     */
    public static class UserInfoBean {

        private String real_name;
        private String cellphone;
        private String qq;
        private String avatar_file;

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public void setAvatar_file(String avatar_file) {
            this.avatar_file = avatar_file;
        }
    }

    /**
     * One course line of the order. Its three price fields (price0, price1 and sale_price) are
     * Strings, while deduction_amount and coupon_amount are ints, so combining them requires
     * converting the text first.
     */
    public static class CoursesBean {

        private int course_id;
        private String course_title;
        private String image_name;
        private String price0;
        private String price1;
        private int deduction_amount;
        private String sale_price;
        /**
         * is_coupon is an int flag rather than a boolean. Because 0 is also the default when it is
         * never set, an unset value reads the same as an explicit 0.
         */
        private int is_coupon;
        private int coupon_num;
        private int coupon_amount;
        /**
         * pay_way is an int code whose allowed values are not defined in this class.
         */
        private int pay_way;
        private String coupon_desc;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getImage_name() {
            return image_name;
        }

        public void setImage_name(String image_name) {
            this.image_name = image_name;
        }

        public String getPrice0() {
            return price0;
        }

        public void setPrice0(String price0) {
            this.price0 = price0;
        }

        public String getPrice1() {
            return price1;
        }

        public void setPrice1(String price1) {
            this.price1 = price1;
        }

        public int getDeduction_amount() {
            return deduction_amount;
        }

        public void setDeduction_amount(int deduction_amount) {
            this.deduction_amount = deduction_amount;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public int getIs_coupon() {
            return is_coupon;
        }

        public void setIs_coupon(int is_coupon) {
            this.is_coupon = is_coupon;
        }

        public int getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(int coupon_num) {
            this.coupon_num = coupon_num;
        }

        public int getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(int coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public int getPay_way() {
            return pay_way;
        }

        public void setPay_way(int pay_way) {
            this.pay_way = pay_way;
        }

        public String getCoupon_desc() {
            return coupon_desc;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }
    }


    /**
     * One rule pairing full_amount with cut_amount, both ints that default to 0.
     */
    public static class FullRule {

        private int full_amount;
        private int cut_amount;

        public int getFull_amount() {
            return full_amount;
        }

        public void setFull_amount(int full_amount) {
            this.full_amount = full_amount;
        }

        public int getCut_amount() {
            return cut_amount;
        }

        public void setCut_amount(int cut_amount) {
            this.cut_amount = cut_amount;
        }
    }
}
