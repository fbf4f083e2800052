/*
 * Holds one AI practice set as Gson reads it from the server's JSON: a title, then a list of
 * questions, each with its own list of options. Every field has only a getter, so values arrive
 * only through deserialization by matching field names. A key the server leaves out leaves lists
 * and strings null and ints 0.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** An AI practice set: its title and questions. */
public class AiQuestionData {
    private String qtitle;
    private List<ListBean> list;

    public String getQtitle() {
        return qtitle;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String ques;
        private int answer_id;
        private List<OptionsBean> options;

        public int getId() {
            return id;
        }

        public String getQues() {
            return ques;
        }

        public int getAnswer_id() {
            return answer_id;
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
