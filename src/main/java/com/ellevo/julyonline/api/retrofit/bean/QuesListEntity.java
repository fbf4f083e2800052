/*
 * Represents a list of question entries plus a marker naming the last question visited. Everything
 * is Serializable, so the whole object can be passed through Java serialization. Each InfoBean
 * holds a question's ids, its collected and done flags, and its comment and read counts. An
 * InfoBean can write a compact JSON string of its ids and flags with toJson.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.io.Serializable;
import java.util.List;

public class QuesListEntity implements Serializable {

    private LastBean last;
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public LastBean getLast() {
        return last;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setLast(LastBean last) {
        this.last = last;
    }

    /**
     * Must be Serializable too, because serializing the outer object also serializes last.
     */
    public static class LastBean implements Serializable{
        /**
         * history_ques_id : 8
         */

        private int history_ques_id;

        public int getHistory_ques_id() {
            return history_ques_id;
        }

        public void setHistory_ques_id(int history_ques_id) {
            this.history_ques_id = history_ques_id;
        }
    }

    /**
     * Must be Serializable as well, since every element of info is serialized with its parent.
     */
    public static class InfoBean implements Serializable{
        /**
         * comment_num and read_num live only in the bean; toJson does not emit them.
         */
        private int comment_num;

        /**
         * category_id : 1.0
         * ques_id : 5411.0
         * is_coll : 0
         * is_done : 0
         */

        private int category_id;
        private int is_coll;
        private int is_done;
        private int ques_id;
        private int read_num;

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getIs_coll() {
            return is_coll;
        }

        public int getIs_done() {
            return is_done;
        }

        public int getQues_id() {
            return ques_id;
        }

        public void setIs_coll(int is_coll) {
            this.is_coll = is_coll;
        }

        public void setIs_done(int is_done) {
            this.is_done = is_done;
        }

        public void setQues_id(int ques_id) {
            this.ques_id = ques_id;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        /**
         * Builds the JSON by string concatenation. ques_id, is_coll and is_done are written as
         * bare numbers, while category_id is wrapped in quotes. For ques_id 5411, is_coll 0,
         * category_id 1 and is_done 0 the result is
         * {"ques_id":5411,"is_coll":0,"category_id":"1","is_done":0}.
         */
        public String toJson() {
            return  "{" +
                    "\"ques_id\":" + ques_id +
                    ",\"is_coll\":" + is_coll +
                    ",\"category_id\":\"" + category_id +
                    "\",\"is_done\":" + is_done +
                    "}";
        }
    }

}
