/*
 * Describes one answer with its author, content and counters. Only agree_count, against_count and
 * user_is_spot have setters, so a caller can change those three in place while the rest stay as
 * filled.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/** An answer to a lesson question. */
public class VideoAnswerAllBean {
    private int answer_id;
    private int question_id;
    private String user_name;
    private String avatar_file;
    private String answer_content;
    /**
     * Counts are ints with no bounds check, and a setter stores whatever it is given, so 0 minus
     * one becomes -1.
     */
    private int agree_count;
    private int against_count;
    private int comment_count;
    private int is_recommend;
    /**
     * this_user_answer and user_is_spot are int flags with no constants declared; unfilled values
     * read as 0.
     */
    private int this_user_answer;
    private int user_is_spot;

    public int getAnswer_id() {
        return answer_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public int getAgree_count() {
        return agree_count;
    }

    public void setAgree_count(int agree_count) {
        this.agree_count = agree_count;
    }

    public int getAgainst_count() {
        return against_count;
    }

    public void setAgainst_count(int against_count) {
        this.against_count = against_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getThis_user_answer() {
        return this_user_answer;
    }

    public int getUser_is_spot() {
        return user_is_spot;
    }

    public void setUser_is_spot(int user_is_spot) {
        this.user_is_spot = user_is_spot;
    }
}
