/*
 * Carries a user's account profile: contact email, mobile and area code, int flags for whether a
 * password is set and which third-party accounts are bound, and a nickname per bound account. It
 * is a flat mutable bean with one getter and setter per field and no derived values.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class PersonalInfoBean {

    /**
     * email :
     * mobile :
     * is_pwd : 0			        //是否设密码
     * is_qq : 0					//是否绑定qq
     * is_weixin : 0				//是否绑定微信
     * is_sina : 0					//是否绑定新浪账号
     * area_code : 86
     * qq_nickname :				//用户的qq昵称
     * weixin_nickname :			//用户的微信昵称
     * sina_nickname :				//用户的新浪账号昵称
     */

    private String email;
    private String mobile;
    /**
     * The is_ flags are ints rather than booleans, so callers test them numerically. Each reads 0
     * until set, which matches the not-set value in the example.
     */
    private int is_pwd;
    private int is_qq;
    private int is_weixin;
    private int is_sina;
    private String area_code;
    private String qq_nickname;
    /**
     * This bean names the field weixin_nickname while PersonalBindPhone uses wechat_nickname, so
     * code that copies data between the two beans must map the names by hand.
     */
    private String weixin_nickname;
    private String sina_nickname;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIs_pwd() {
        return is_pwd;
    }

    public void setIs_pwd(int is_pwd) {
        this.is_pwd = is_pwd;
    }

    public int getIs_qq() {
        return is_qq;
    }

    public void setIs_qq(int is_qq) {
        this.is_qq = is_qq;
    }

    public int getIs_weixin() {
        return is_weixin;
    }

    public void setIs_weixin(int is_weixin) {
        this.is_weixin = is_weixin;
    }

    public int getIs_sina() {
        return is_sina;
    }

    public void setIs_sina(int is_sina) {
        this.is_sina = is_sina;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getQq_nickname() {
        return qq_nickname;
    }

    public void setQq_nickname(String qq_nickname) {
        this.qq_nickname = qq_nickname;
    }

    public String getWeixin_nickname() {
        return weixin_nickname;
    }

    public void setWeixin_nickname(String weixin_nickname) {
        this.weixin_nickname = weixin_nickname;
    }

    public String getSina_nickname() {
        return sina_nickname;
    }

    public void setSina_nickname(String sina_nickname) {
        this.sina_nickname = sina_nickname;
    }
}
