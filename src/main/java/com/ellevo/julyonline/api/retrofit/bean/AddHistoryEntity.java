package com.ellevo.julyonline.api.retrofit.bean;

/** Answer to recording that a question was viewed. */
public class AddHistoryEntity {
}
