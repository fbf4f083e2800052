/*
 * Holds one comment record: its own ids, text, author name and avatar, a like flag, the nested
 * target_data object, and the reply fields that place it in a thread. The class is pure state,
 * with one getter and one setter per field and no checks, so any value is stored as given,
 * including negative ids or null strings. Int fields read 0 and String or object fields read null
 * until they are set, so a stored 0 cannot be told apart from a missing value.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class SendCommentBean {
    private int comm_id;
    /**
     * This target_id is a separate field from TargetDataBean.target_id, and setting one leaves the
     * other unchanged.
     */
    private int target_id;
    private int comment_table;

    /**
     * add_at is kept as text, and nothing here parses it or checks its format.
     */
    private String add_at;
    private TargetDataBean target_data;

    private String content;
    private String title;
    private String avatar;
    private String username;

    /**
     * is_like is a plain int, and nothing here limits it to 0 or 1.
     */
    private int is_like;
    //回复名字,为一级评论的话就为外层评论名字,二级评论的话就为要回复的名字
    private String reply_name;
    //是否为二级
    private int replying;//1-是二级 0-否
    //顶级回复id
    private int comm_id_state;
    //顶级回复者id
    private int target_id_state;
    //被回复者id
    private int reply_uid;


    /**
     * comm_id_state and target_id_state are stored apart from comm_id and target_id, and nothing
     * here keeps the two pairs in step.
     */
    public int getComm_id_state() {
        return comm_id_state;
    }

    public void setComm_id_state(int comm_id_state) {
        this.comm_id_state = comm_id_state;
    }

    public int getTarget_id_state() {
        return target_id_state;
    }

    public void setTarget_id_state(int target_id_state) {
        this.target_id_state = target_id_state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getComm_id() {
        return comm_id;
    }

    public void setComm_id(int comm_id) {
        this.comm_id = comm_id;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getComment_table() {
        return comment_table;
    }

    public void setComment_table(int comment_table) {
        this.comment_table = comment_table;
    }

    public String getAdd_at() {
        return add_at;
    }

    public void setAdd_at(String add_at) {
        this.add_at = add_at;
    }

    public TargetDataBean getTarget_data() {
        return target_data;
    }

    public void setTarget_data(TargetDataBean target_data) {
        this.target_data = target_data;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    /**
     * reply_uid is a primitive int, so it reads 0 rather than null when it was never set.
     */
    public int getReply_uid() {
        return reply_uid;
    }

    public void setReply_uid(int reply_uid) {
        this.reply_uid = reply_uid;
    }

    public String getReply_name() {
        return reply_name;
    }

    public void setReply_name(String reply_name) {
        this.reply_name = reply_name;
    }

    /**
     * Returns whatever int was stored; values other than 1 and 0 are not rejected.
     */
    public int getReplying() {
        return replying;
    }

    public void setReplying(int replying) {
        this.replying = replying;
    }

    /**
     * A static nested class, so instances exist without an outer SendCommentBean. getTarget_data
     * returns null until one is set, so callers must check before reading its ids. Each of its six
     * ints reads 0 when never set.
     */
    public static class TargetDataBean {
        /**
         * video_id : 8970
         * course_id : 182
         * target_id : 0
         * kp_id : 2403
         * comment_type : 1
         * ques_type : 1
         */
        private int video_id;
        private int course_id;
        private int target_id;
        private int kp_id;
        private int comment_type;
        private int ques_type;

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public int getKp_id() {
            return kp_id;
        }

        public void setKp_id(int kp_id) {
            this.kp_id = kp_id;
        }

        public int getComment_type() {
            return comment_type;
        }

        public void setComment_type(int comment_type) {
            this.comment_type = comment_type;
        }

        public int getQues_type() {
            return ques_type;
        }

        public void setQues_type(int ques_type) {
            this.ques_type = ques_type;
        }
    }
}
