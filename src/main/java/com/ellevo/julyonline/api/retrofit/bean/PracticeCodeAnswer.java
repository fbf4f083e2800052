package com.ellevo.julyonline.api.retrofit.bean;

/** The reference code of a practice step. */
public class PracticeCodeAnswer {
}
