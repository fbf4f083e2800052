package com.ellevo.julyonline.mvp.smallans;

import java.util.List;

/**
 * The answers of one AI test of a lesson, as sent to /app/aist/submit: which option the user chose
 * for each question and how long the test took.
 */
public class AiAnswerReq {
    private int qid;
    private int video_id;
    private int course_id;
    private String cost_time;
    private List<AnswerRecord> answer_records;

    public AiAnswerReq(int qid, int video_id, int course_id, String cost_time, List<AnswerRecord> answer_records) {
        this.qid = qid;
        this.video_id = video_id;
        this.course_id = course_id;
        this.cost_time = cost_time;
        this.answer_records = answer_records;
    }

    public List<AnswerRecord> getAnswer_records() {
        return answer_records;
    }

    @Override
    public String toString() {
        return "AiAnswerReq{qid=" + qid + ", video_id=" + video_id + ", course_id=" + course_id
                + ", cost_time=" + cost_time + ", answer_records=" + answer_records + '}';
    }

    /** One question and the option the user chose (0 when none). */
    public static class AnswerRecord {
        private int ques_id;
        private int user_answer;

        public AnswerRecord(int ques_id, int user_answer) {
            this.ques_id = ques_id;
            this.user_answer = user_answer;
        }

        @Override
        public String toString() {
            return ques_id + ":" + user_answer;
        }
    }
}
