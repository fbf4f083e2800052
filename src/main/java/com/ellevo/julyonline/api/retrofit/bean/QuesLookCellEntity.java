/*
 * Holds the detail of a single question: an info object with the question text, its analysis, a
 * collect flag and comment and read counts, plus a data string. Both classes are plain beans with
 * no logic.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class QuesLookCellEntity {


    /**
     * info : {"comment_num":"","is_coll":0,"ques":"遇到枯水期打开方式打听到","analysis":"","read_num":""}
     * data :
     */

    private InfoBean info;
    /**
     * data is a plain string next to info; the example shows it empty.
     */
    private String data;

    public String getData() {
        return data;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * comment_num :
         * is_coll : 0
         * ques : 遇到枯水期打开方式打听到
         * analysis :
         * read_num :
         */

        private String comment_num;
        /**
         * is_coll is the only numeric field here, and it reads 0 until set.
         */
        private int is_coll;
        private String ques;
        private String analysis;
        /**
         * comment_num and read_num are strings, matching the empty values in the example. A count
         * must be parsed, and the empty case handled, before it is used as a number.
         */
        private String read_num;

        public String getAnalysis() {
            return analysis;
        }

        public int getIs_coll() {
            return is_coll;
        }

        public String getQues() {
            return ques;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setIs_coll(int is_coll) {
            this.is_coll = is_coll;
        }

        public void setQues(String ques) {
            this.ques = ques;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }
    }
}
