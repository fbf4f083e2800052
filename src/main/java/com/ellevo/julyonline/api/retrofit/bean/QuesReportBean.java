/*
 * Holds a practice report: a rate as text, the total question count and number of practice days as
 * ints, and a QR code image reference, each with a getter and setter.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class QuesReportBean {
    /**
     * Kept as a string, so any formatting the server applies is preserved and must be parsed
     * before numeric use.
     */
    private String exceed_rate;
    private int total_num;
    private int practice_days;
    private String qr_code_image;

    public String getExceed_rate() {
        return exceed_rate;
    }

    public void setExceed_rate(String exceed_rate) {
        this.exceed_rate = exceed_rate;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getPractice_days() {
        return practice_days;
    }

    public void setPractice_days(int practice_days) {
        this.practice_days = practice_days;
    }

    public String getQr_code_image() {
        return qr_code_image;
    }

    public void setQr_code_image(String qr_code_image) {
        this.qr_code_image = qr_code_image;
    }
}
