/*
 * Holds a data string plus a list of questions, each with text, an analysis, a category id and
 * name, a collection flag and its answer options. The outer class and both nested classes
 * implement Serializable, so the whole object graph can go through Java serialization. If a nested
 * class dropped that interface, serializing an object that holds it would throw
 * NotSerializableException. Its question shape matches SmallPractiseEntity's except for the
 * cate_id and cate fields and the options, which carry opt_id instead of answer_id and
 * practiseAns.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.io.Serializable;
import java.util.List;

public class SmallErrorEntity implements Serializable{

    private String data;
    private List<InfoBean> info;

    public String getData() {
        return data;
    }

    /**
     * Returns the stored list reference, not a copy, or null if it is unset.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable{

        private String analysis;
        private int cate_id;
        private String cate;
        private int id;
        private int is_coll;
        private List<OptionsBean> options;
        private String ques;

        public String getAnalysis() {
            return analysis;
        }

        public String getCate() {
            return cate;
        }

        public int getId() {
            return id;
        }

        public int getIs_coll() {
            return is_coll;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public String getQues() {
            return ques;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_coll(int is_coll) {
            this.is_coll = is_coll;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public void setQues(String ques) {
            this.ques = ques;
        }

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        /**
         * Each option stores is_ans as an int, and nothing here checks how many options in a list
         * have a nonzero value.
         */
        public static class OptionsBean implements Serializable{

            private String des;
            private int is_ans;
            private int opt_id;
            public String getDes() {
                return des;
            }

            public int getIs_ans() {
                return is_ans;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setIs_ans(int is_ans) {
                this.is_ans = is_ans;
            }

            public int getOpt_id() {
                return opt_id;
            }

            public void setOpt_id(int opt_id) {
                this.opt_id = opt_id;
            }
        }
    }
}
