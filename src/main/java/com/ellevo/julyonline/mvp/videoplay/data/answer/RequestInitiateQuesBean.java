/*
 * Carries either a new question or an answer to the server: a caller fills only the fields for its
 * case through the setters and leaves the rest at 0 or null.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import java.util.List;

/**
 * The JSON body of a new lesson question (course, lesson, title, detail, images) or of an answer
 * to one (question, category, text, images).
 */
public class RequestInitiateQuesBean {
    /**
     * Question fields: course_id and video_id place the question in a course and lesson, and
     * question_image holds its images as strings.
     */
    private int course_id;
    private int video_id;
    private String question_content;
    private String question_detail;
    private List<String> question_image;
    /**
     * Answer fields: question_id names the question being answered, and category_id goes with the
     * answer content.
     */
    private int question_id;
    private String answer_content;
    private List<String> answer_image;
    private int category_id;

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public void setQuestion_detail(String question_detail) {
        this.question_detail = question_detail;
    }

    public void setQuestion_image(List<String> question_image) {
        this.question_image = question_image;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setAnswer_content(String answer_content) {
        this.answer_content = answer_content;
    }

    public void setAnswer_image(List<String> answer_image) {
        this.answer_image = answer_image;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }
}
