/*
 * Gson reads one question comment: ids, storey, author, content, time, likes and an optional reply
 * holding only the replied-to name. Only like_num and is_like have setters, so both can be updated
 * in place without parsing again.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** A comment of a question, with its reply and likes. */
public class DataBean {
    private int id;
    private int parent_id;
    private int storey;
    private String user_name;
    private String avatar;
    private String content;
    private String add_at;
    private int like_num;
    private int is_like;
    /**
     * reply stays null when the JSON has no reply key, so check it before calling getReply_name.
     */
    private ReplyBean reply;

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getStorey() {
        return storey;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_at() {
        return add_at;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public static class ReplyBean {
        private String reply_name;

        public String getReply_name() {
            return reply_name;
        }
    }
}
