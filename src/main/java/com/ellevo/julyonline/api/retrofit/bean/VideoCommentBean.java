/*
 * Holds a flat list of a lesson's comments, where each CommentBean carries its own parent_id,
 * storey and reply_name instead of a nested list, so any threading is left to whoever reads the
 * list. Only is_like has a setter, so it is the one value a caller can change in place.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** Comments of a lesson. */
public class VideoCommentBean {
    /**
     * Null if the response has no comment list, as no default is set here.
     */
    private List<CommentBean> comment;

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class CommentBean {
        private int id;
        private int parent_id;
        private int storey;
        private String name;
        private String reply_name;
        private String avatar;
        private String content;
        private String add_time;
        private int fav_num;
        private int is_like;

        public int getId() {
            return id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public int getStorey() {
            return storey;
        }

        public String getName() {
            return name;
        }

        public String getReply_name() {
            return reply_name;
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

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }
}
