package com.ellevo.julyonline.api.retrofit.bean;

/** Count of wrongly answered questions. */
public class WrongNumBean {
}
