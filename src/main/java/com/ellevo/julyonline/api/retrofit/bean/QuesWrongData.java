/*
 * Summarises wrong answers: total and today's counts, an auto-remove status, and a per-category
 * breakdown in which each entry pairs a kp_id and name with its own wrong count. Nothing ties the
 * per-category counts to the totals; the bean stores whatever values it is given.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

public class QuesWrongData {

    /**
     * total_wrong_num : 12
     * today_wrong_num : 12
     * auto_remove_ques_status : 0
     * cates_info : [{"kp_id":1,"name":"会计循环","wrong_num":0},{"kp_id":2,"name":"会计内容","wrong_num":0}]
     */

    private int total_wrong_num;
    private int today_wrong_num;
    /**
     * Stored as a string although the example shows 0, so callers compare it as text such as "0",
     * not as a number.
     */
    private String auto_remove_ques_status;
    /**
     * Reads null until set, so callers must check before iterating.
     */
    private List<CatesInfoBean> cates_info;

    public int getTotal_wrong_num() {
        return total_wrong_num;
    }

    public void setTotal_wrong_num(int total_wrong_num) {
        this.total_wrong_num = total_wrong_num;
    }

    public int getToday_wrong_num() {
        return today_wrong_num;
    }

    public void setToday_wrong_num(int today_wrong_num) {
        this.today_wrong_num = today_wrong_num;
    }

    public String getAuto_remove_ques_status() {
        return auto_remove_ques_status;
    }

    public void setAuto_remove_ques_status(String auto_remove_ques_status) {
        this.auto_remove_ques_status = auto_remove_ques_status;
    }

    public List<CatesInfoBean> getCates_info() {
        return cates_info;
    }

    public void setCates_info(List<CatesInfoBean> cates_info) {
        this.cates_info = cates_info;
    }

    /**
     * Static nested, so category entries can be created without a QuesWrongData instance.
     */
    public static class CatesInfoBean {
        /**
         * kp_id : 1
         * name : 会计循环
         * wrong_num : 0
         */

        private int kp_id;
        private String name;
        private int wrong_num;

        public int getKp_id() {
            return kp_id;
        }

        public void setKp_id(int kp_id) {
            this.kp_id = kp_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getWrong_num() {
            return wrong_num;
        }

        public void setWrong_num(int wrong_num) {
            this.wrong_num = wrong_num;
        }
    }
}
