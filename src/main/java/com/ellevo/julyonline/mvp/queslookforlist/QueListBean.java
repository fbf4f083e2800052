/*
 * Holds one page of interview questions as parsed by Gson. Most per-question fields are read-only,
 * while a few setters let the app mark a question done, note the last question, and tag it with
 * its page, a new flag and a timestamp. toJson turns a single question into JSON with the app's
 * shared Gson instance.
 */
package com.ellevo.julyonline.mvp.queslookforlist;

import com.ellevo.julyonline.App;

import java.util.List;

/**
 * One page of an interview category's questions. The page a row came from, its "new" mark and the
 * time of that mark are kept on the device only (they are cached as JSON per question).
 */
public class QueListBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private int ques_id;
        private String ques;
        private int position;
        private int category_id;
        private String read_num;
        private String comment_num;
        private int is_done;
        private int last_ques;
        private int page;
        private boolean isNew;
        /**
         * A long, so it can hold a millisecond timestamp. It stays 0 unless set here or present in
         * the parsed JSON.
         */
        private long lastUpdateTime;

        public int getQues_id() {
            return ques_id;
        }

        public String getQues() {
            return ques;
        }

        public int getPosition() {
            return position;
        }

        public int getCategory_id() {
            return category_id;
        }

        /**
         * Returns the same field as getCategory_id, and setCategoryId writes that field, so the
         * two getters always agree.
         */
        public int getCategoryId() {
            return category_id;
        }

        public void setCategoryId(int category_id) {
            this.category_id = category_id;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public int getIs_done() {
            return is_done;
        }

        public void setIs_done(int is_done) {
            this.is_done = is_done;
        }

        public int getLast_ques() {
            return last_ques;
        }

        public void setLast_ques(int last_ques) {
            this.last_ques = last_ques;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean isNew) {
            this.isNew = isNew;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        /**
         * Serialises only this question, including the page, isNew and lastUpdateTime fields set
         * on the device, with whatever configuration App.getGson() carries.
         */
        public String toJson() {
            return App.getGson().toJson(this);
        }
    }
}
