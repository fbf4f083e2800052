/*
 * Holds a data string and a list of questions, each with text, an analysis, an id, a collection
 * flag and a list of options. All three classes implement Serializable, so an instance and its
 * nested lists can be written by Java serialization as one graph.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取习题列表的bean
 */

public class SmallPractiseEntity implements Serializable{
    private String data;
    private List<InfoBean> info;

    public String getData() {
        return data;
    }

    /**
     * Returns the stored list reference, or null if it was never set.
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

    public static class InfoBean implements Serializable {
        private String analysis;
        private int id;
        private int is_coll;
        private List<OptionsBean> options;
        private String ques;

        public String getAnalysis() {
            return analysis;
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

        /**
         * These options carry answer_id and practiseAns rather than the opt_id of
         * SmallErrorEntity's options, so the two option classes are not interchangeable.
         */
        public static class OptionsBean implements Serializable {

            private String des;
            private int is_ans;
            /**
             * practiseAns is the only boolean here and the only field not spelled in snake case.
             * It defaults to false, and its accessors follow the isX/setX bean pattern, which
             * gives it the property name practiseAns.
             */
            private boolean practiseAns;
            private int answer_id;

            public String getDes() {
                return des;
            }

            /**
             * is_ans is an int, so any value is stored as given, and nothing here ties it to
             * practiseAns.
             */
            public int getIs_ans() {
                return is_ans;
            }

            public boolean isPractiseAns() {
                return practiseAns;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setIs_ans(int is_ans) {
                this.is_ans = is_ans;
            }

            public void setPractiseAns(boolean practiseAns) {
                this.practiseAns = practiseAns;
            }

            public int getAnswer_id() {
                return answer_id;
            }

            public void setAnswer_id(int answer_id) {
                this.answer_id = answer_id;
            }
        }
    }
}
