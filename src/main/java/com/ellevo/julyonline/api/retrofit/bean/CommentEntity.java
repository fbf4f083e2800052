/*
 * Gson reads a course's comments into a list of ReplyBean, and each ReplyBean holds its own reply
 * list of the same type, so replies nest to whatever depth the JSON has. Only fav_num and status
 * have setters, so a screen can change those two values in place after parsing.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** Comments of a course. */
public class CommentEntity {
    private List<ReplyBean> comment;

    public List<ReplyBean> getComment() {
        return comment;
    }

    /** A comment and the replies under it. */
    public static class ReplyBean {
        private int id;
        private String name;
        private String avatar;
        private String content;
        private String add_time;
        private int fav_num;
        private int status;
        /**
         * Same type as the enclosing comment; a comment without a reply key leaves this null, so
         * walk it with a null check.
         */
        private List<ReplyBean> reply;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getFav_num() {
            return fav_num;
        }

        public void setFav_num(int fav_num) {
            this.fav_num = fav_num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }
    }
}
