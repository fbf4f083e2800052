/*
 * Holds the comments on an answer, each with its direct replies, in two levels:
 * AnswerCommentListBean for a top comment and ChildrenBean for a reply under it. Fields are
 * private, and no constructor assigns them, so their values come in from outside by reflection.
 * Only agree_count and is_spot have setters, at both levels, so those two are the values a caller
 * can change in place on a loaded item.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** Comments of an answer with their replies. */
public class VideoAnswerCommentBean {
    /**
     * Null when the response gives no list, since nothing here sets a default; check before
     * iterating.
     */
    private List<AnswerCommentListBean> answerCommentList;

    public List<AnswerCommentListBean> getAnswerCommentList() {
        return answerCommentList;
    }

    public static class AnswerCommentListBean {
        private int id;
        private int uid;
        private String name;
        private String avatar;
        private String message;
        private String show_time;
        private int agree_count;
        private int is_spot;
        /**
         * Replies to this comment; like the top list it stays null when absent, so a comment with
         * no replies may give null rather than an empty list.
         */
        private List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMessage() {
            return message;
        }

        public String getShow_time() {
            return show_time;
        }

        public int getAgree_count() {
            return agree_count;
        }

        /**
         * With is_spot below, one of the two values a caller can update on this object after
         * loading; the other fields have getters only.
         */
        public void setAgree_count(int agree_count) {
            this.agree_count = agree_count;
        }

        public int getIs_spot() {
            return is_spot;
        }

        public void setIs_spot(int is_spot) {
            this.is_spot = is_spot;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * A reply carries parent_id and author_name, which a top comment does not, and it has no
         * children list of its own, so nesting stops at two levels.
         */
        public static class ChildrenBean {
            private int id;
            private int uid;
            private int parent_id;
            private String name;
            private String author_name;
            private String avatar;
            private String message;
            private String show_time;
            private int agree_count;
            private int is_spot;

            public int getId() {
                return id;
            }

            public int getUid() {
                return uid;
            }

            public int getParent_id() {
                return parent_id;
            }

            public String getName() {
                return name;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMessage() {
                return message;
            }

            public String getShow_time() {
                return show_time;
            }

            public int getAgree_count() {
                return agree_count;
            }

            /**
             * As at the top level, agree_count and is_spot are the only reply values with setters.
             */
            public void setAgree_count(int agree_count) {
                this.agree_count = agree_count;
            }

            public int getIs_spot() {
                return is_spot;
            }

            public void setIs_spot(int is_spot) {
                this.is_spot = is_spot;
            }
        }
    }
}
