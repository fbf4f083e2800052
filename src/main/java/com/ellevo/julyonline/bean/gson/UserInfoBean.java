/*
 * Wraps the user record in a nested data object, so callers go through getData() and then the
 * DataBean getters. Only the name and avatar can be changed in place; uid, token and vip_coin have
 * no setters, with uid reading 0 and the strings null when unset.
 */
package com.ellevo.julyonline.bean.gson;

/** The signed-in user as kept in preferences. */
public class UserInfoBean {
    /**
     * Null until set, so getData() can return null and callers must check before reading user
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int uid;
        private String access_token;
        private String user_name;
        private String avatar_file;
        private String vip_coin;

        public int getUid() {
            return uid;
        }

        public String getAccess_token() {
            return access_token;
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

        public String getVip_coin() {
            return vip_coin;
        }
    }
}
