/*
 * Models the question bank's front page: InfoBean holds the category list plus collection and
 * wrong counts. CategoryBean has setters for most fields, so callers can update counts and mark
 * entries new in place. It is also Serializable and turns itself into JSON through toJson.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/** The question bank's front page: categories and counts. */
public class QuesEntity {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * May be null if unset. The getter returns this same list rather than a copy, so changes
         * made through it alter the bean.
         */
        private List<CategoryBean> category;
        private int collection;
        private int wrong;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public int getCollection() {
            return collection;
        }

        public int getWrong() {
            return wrong;
        }

        /** A question category; kept as JSON in preferences to tell new questions. */
        public static class CategoryBean implements Serializable {
            private int kp_id;
            private String kp_name;
            private int ques_num;
            private int is_cate;
            private int is_done;
            /**
             * A plain int starting at 0. Only setNumAdd changes it, and nothing here derives it
             * from ques_num.
             */
            private int numAdd;
            private long lastUpdateTime;

            public int getKp_id() {
                return kp_id;
            }

            public void setKp_id(int kp_id) {
                this.kp_id = kp_id;
            }

            public String getKp_name() {
                return kp_name;
            }

            public void setKp_name(String kp_name) {
                this.kp_name = kp_name;
            }

            public int getQues_num() {
                return ques_num;
            }

            public void setQues_num(int ques_num) {
                this.ques_num = ques_num;
            }

            public int getIs_cate() {
                return is_cate;
            }

            public int getIs_done() {
                return is_done;
            }

            public int getNumAdd() {
                return numAdd;
            }

            public void setNumAdd(int numAdd) {
                this.numAdd = numAdd;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            /**
             * Declared after its neighbours but still serialized, so JSON from toJson includes it
             * under the key isNew.
             */
            private boolean isNew;

            public boolean isNew() {
                return isNew;
            }

            public void setNew(boolean isNew) {
                this.isNew = isNew;
            }

            /**
             * Builds a new Gson on each call and serializes this object's fields by name. With
             * default settings, null fields such as an unset kp_name are left out, while ints and
             * longs appear even when 0.
             */
            public String toJson() {
                return new Gson().toJson(this);
            }
        }
    }
}
