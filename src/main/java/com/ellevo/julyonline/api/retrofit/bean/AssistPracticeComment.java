package com.ellevo.julyonline.api.retrofit.bean;

/** Answer to liking a practice comment. */
public class AssistPracticeComment {
}
