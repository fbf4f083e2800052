/*
 * Gson reads a finished practice set into this tree: title, time taken and questions. Each
 * question carries its analysis, answer_id and user_answer alongside its options. The nested
 * classes repeat the shape of AiQuestionData but are separate types, so a change to one does not
 * reach the other.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** A finished practice set with the time it took and its questions. */
public class AistQuestion {
    private String qtitle;
    /**
     * cost_time is kept as the server's string, not a number, so it can be shown as sent but needs
     * parsing before any arithmetic.
     */
    private String cost_time;
    private List<ListBean> list;

    public String getQtitle() {
        return qtitle;
    }

    public String getCost_time() {
        return cost_time;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String ques;
        private String analysis;
        private int answer_id;
        private int user_answer;
        private int compare;
        private List<OptionsBean> options;

        public int getId() {
            return id;
        }

        public String getQues() {
            return ques;
        }

        public String getAnalysis() {
            return analysis;
        }

        public int getAnswer_id() {
            return answer_id;
        }

        public int getUser_answer() {
            return user_answer;
        }

        public int getCompare() {
            return compare;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean {
            private int opt_id;
            private String des;

            public int getOpt_id() {
                return opt_id;
            }

            public String getDes() {
                return des;
            }
        }
    }
}
