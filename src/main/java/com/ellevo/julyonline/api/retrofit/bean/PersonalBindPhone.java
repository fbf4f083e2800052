/*
 * Wraps the contact details for the phone-binding step in a single tip_info object. That object
 * also carries the mobile number, the area code and a Sina nickname. Every value is a string and
 * nothing is checked, so an unset value reads null.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/**
 * 绑定手机期间的邮箱、微信昵称和QQ昵称
 *
 */

public class PersonalBindPhone {

    /**
     * When the response has no tip_info, getTip_info returns null, and callers must check for that
     * before reading any detail.
     */
    private TipInfoBean tip_info;

    public TipInfoBean getTip_info() {
        return tip_info;
    }

    public void setTip_info(TipInfoBean tip_info) {
        this.tip_info = tip_info;
    }

    public static class TipInfoBean {
        private String email;
        private String mobile;
        /**
         * area_code is a separate field from mobile, so code that needs both must read both.
         */
        private String area_code;
        private String wechat_nickname;
        private String qq_nickname;
        private String sina_nickname;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWechat_nickname() {
            return wechat_nickname;
        }

        public void setWechat_nickname(String wechat_nickname) {
            this.wechat_nickname = wechat_nickname;
        }

        public String getSina_nickname() {
            return sina_nickname;
        }

        public void setSina_nickname(String sina_nickname) {
            this.sina_nickname = sina_nickname;
        }

        public String getQq_nickname() {
            return qq_nickname;
        }

        public void setQq_nickname(String qq_nickname) {
            this.qq_nickname = qq_nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }
    }
}
