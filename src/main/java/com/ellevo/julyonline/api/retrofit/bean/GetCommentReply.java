/*
 * Holds one comment-reply record as a passive data holder with getter and setter pairs and no
 * logic. It carries the sender's id, name and avatar, the two comment ids involved with a state
 * int for each, and the texts of both comments. A nested TargetDataBean identifies what the
 * comment is attached to. Flags such as is_read and is_like are ints rather than booleans, so
 * callers compare them as numbers.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class GetCommentReply {

    private int send_uid;
    private String send_username;
    private String send_avatar;
    /**
     * u_comm_id and send_comm_id each have their own state int further down (u_comm_id_state and
     * send_comm_id_state). The class does not tie an id to its state, so setting one leaves the
     * other unchanged.
     */
    private int u_comm_id;
    private int send_comm_id;
    /**
     * u_content and reply_content are separate Strings, and either is null until set.
     */
    private String u_content;
    private String reply_content;
    private int replying;
    private int comment_table;
    private int u_comm_id_state;
    private int send_comm_id_state;
    /**
     * add_at is kept as raw text, so any date handling happens outside this class.
     */
    private String add_at;
    /**
     * These int flags default to 0 when never set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int is_read;
    private TargetDataBean target_data;
    private int is_like;

    public int getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(int send_uid) {
        this.send_uid = send_uid;
    }

    public String getSend_username() {
        return send_username;
    }

    public void setSend_username(String send_username) {
        this.send_username = send_username;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public void setSend_avatar(String send_avatar) {
        this.send_avatar = send_avatar;
    }

    public int getU_comm_id() {
        return u_comm_id;
    }

    public void setU_comm_id(int u_comm_id) {
        this.u_comm_id = u_comm_id;
    }

    public int getSend_comm_id() {
        return send_comm_id;
    }

    public void setSend_comm_id(int send_comm_id) {
        this.send_comm_id = send_comm_id;
    }

    public String getU_content() {
        return u_content;
    }

    public void setU_content(String u_content) {
        this.u_content = u_content;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public int getReplying() {
        return replying;
    }

    public void setReplying(int replying) {
        this.replying = replying;
    }

    public int getComment_table() {
        return comment_table;
    }

    public void setComment_table(int comment_table) {
        this.comment_table = comment_table;
    }

    public int getU_comm_id_state() {
        return u_comm_id_state;
    }

    public void setU_comm_id_state(int u_comm_id_state) {
        this.u_comm_id_state = u_comm_id_state;
    }

    public int getSend_comm_id_state() {
        return send_comm_id_state;
    }

    public void setSend_comm_id_state(int send_comm_id_state) {
        this.send_comm_id_state = send_comm_id_state;
    }

    public String getAdd_at() {
        return add_at;
    }

    public void setAdd_at(String add_at) {
        this.add_at = add_at;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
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
     * Identifies the object a comment belongs to through several int ids, any of which reads 0
     * when not set. comment_type and ques_type are int codes whose meanings are not defined here.
     */
    public static class TargetDataBean {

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
