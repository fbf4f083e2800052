/*
 * Holds a user's profile: uid, name, avatar file, access token, a last-learn time, a VIP flag, a
 * learn count and a VIP coin value kept as text. The getters and setters store and return values
 * unchanged.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class UserInfoEntity {
    private int uid;
    private String user_name;
    private String avatar_file;
    private String access_token;
    /**
     * last_learn_time is an int, but its getter is named isLast_learn_time. Bean tools that treat
     * is-prefixed getters as properties only when they return a boolean will not see it as a
     * readable property.
     */
    private int last_learn_time;
    private int is_vip;
    private int w_lear_num;
    private String vip_coin;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    public void setAvatar_file(String avatar_file) {
        this.avatar_file = avatar_file;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int isLast_learn_time() {
        return last_learn_time;
    }

    public void setLast_learn_time(int last_learn_time) {
        this.last_learn_time = last_learn_time;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getW_lear_num() {
        return w_lear_num;
    }

    public void setW_lear_num(int w_lear_num) {
        this.w_lear_num = w_lear_num;
    }

    public String getVip_coin() {
        return vip_coin;
    }

    public void setVip_coin(String vip_coin) {
        this.vip_coin = vip_coin;
    }

    /**
     * Lists every field except vip_coin, in declaration order, with String values in single
     * quotes, so a null String prints as 'null'.
     */
    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "uid=" + uid +
                ", user_name='" + user_name + '\'' +
                ", avatar_file='" + avatar_file + '\'' +
                ", access_token='" + access_token + '\'' +
                ", last_learn_time=" + last_learn_time +
                ", is_vip=" + is_vip +
                ", w_lear_num=" + w_lear_num +
                '}';
    }
}
