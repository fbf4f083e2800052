package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** A question of the course survey with its choices. */
public class CourseSurveyContent {
    private String title;
    private List<List<String>> select;

    public String getTitle() {
        return title;
    }

    public List<List<String>> getSelect() {
        return select;
    }
}
