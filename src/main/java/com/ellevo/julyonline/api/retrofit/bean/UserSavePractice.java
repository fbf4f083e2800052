/*
 * Holds four text fields: a result word, an error line, an ending status and an error log. All are
 * Strings, so even the error line must be parsed before it can be used as a number.
 */
package com.ellevo.julyonline.api.retrofit.bean;

/**
 * 用户保存作业返回的bean(上传代码)
 */

public class UserSavePractice {


    /**
     * res : nonPrepared
     * error_line :
     * ending : NORMAL
     * error_log :
     */

    private String res;
    private String error_line;
    private String ending;
    private String error_log;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getError_line() {
        return error_line;
    }

    public void setError_line(String error_line) {
        this.error_line = error_line;
    }

    public String getEnding() {
        return ending;
    }

    public void setEnding(String ending) {
        this.ending = ending;
    }

    public String getError_log() {
        return error_log;
    }

    public void setError_log(String error_log) {
        this.error_log = error_log;
    }

    /**
     * Quotes each of the four values, so an empty string shows as '' and a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "UserSavePractice{" +
                "res='" + res + '\'' +
                ", error_line='" + error_line + '\'' +
                ", ending='" + ending + '\'' +
                ", error_log='" + error_log + '\'' +
                '}';
    }
}
