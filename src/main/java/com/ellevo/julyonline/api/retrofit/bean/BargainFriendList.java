/*
 * Holds two lists, list and out_list, whose element types ListBean and OutListBean have the same
 * four fields: an int assist_uid plus amount, avatar_file and user_name strings. The two element
 * types are separate classes, so an item from one list cannot be stored in the other without
 * copying its fields. There are only getters and setters, and neither list is created here.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

public class BargainFriendList {

    /**
     * Starts null, since no initializer or constructor fills it; the same holds for out_list.
     */
    private List<ListBean> list;
    private List<OutListBean> out_list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<OutListBean> getOut_list() {
        return out_list;
    }

    public void setOut_list(List<OutListBean> out_list) {
        this.out_list = out_list;
    }

    /**
     * Same fields as ListBean, declared in a different order; the order has no effect on the
     * getters or setters.
     */
    public static class OutListBean {
        /**
         * Kept as a String, so summing amounts needs parsing first.
         */
        private String amount;
        private int assist_uid;
        private String avatar_file;
        private String user_name;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getAssist_uid() {
            return assist_uid;
        }

        public void setAssist_uid(int assist_uid) {
            this.assist_uid = assist_uid;
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public void setAvatar_file(String avatar_file) {
            this.avatar_file = avatar_file;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    public static class ListBean {

        private int assist_uid;
        private String amount;
        private String avatar_file;
        private String user_name;

        public int getAssist_uid() {
            return assist_uid;
        }

        public void setAssist_uid(int assist_uid) {
            this.assist_uid = assist_uid;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public void setAvatar_file(String avatar_file) {
            this.avatar_file = avatar_file;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
