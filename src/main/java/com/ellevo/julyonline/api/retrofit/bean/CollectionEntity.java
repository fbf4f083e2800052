/*
 * Holds a String data value and a list of InfoBean items; each item has question text, analysis,
 * category, an int id, an int is_coll and a list of OptionsBean entries, each with a description
 * and an int is_ans. All three levels implement Serializable, so the whole tree can be written
 * with Java serialization, which needs every nested type and every list element to be serializable
 * as well. No serialVersionUID is declared, so the JVM computes one from each class's shape, and
 * adding or renaming a field changes it.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的实体类
 */

public class CollectionEntity implements Serializable {

    private String data;
    /**
     * Starts null; an ArrayList of InfoBean serializes along with the entity.
     */
    private List<InfoBean> info;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Must stay Serializable; a non-serializable value in any of its fields makes serializing the
     * outer entity throw NotSerializableException.
     */
    public static class InfoBean implements Serializable{

        private String analysis;
        private String cate;
        private int id;
        private int is_coll;
        private String ques;
        private List<OptionsBean> options;

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_coll() {
            return is_coll;
        }

        public void setIs_coll(int is_coll) {
            this.is_coll = is_coll;
        }

        public String getQues() {
            return ques;
        }

        public void setQues(String ques) {
            this.ques = ques;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * Static nested, so it keeps no hidden reference to an InfoBean and serializes on its own.
         */
        public static class OptionsBean implements Serializable{

            private String des;
            private int is_ans;

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public int getIs_ans() {
                return is_ans;
            }

            public void setIs_ans(int is_ans) {
                this.is_ans = is_ans;
            }
        }
    }
}
