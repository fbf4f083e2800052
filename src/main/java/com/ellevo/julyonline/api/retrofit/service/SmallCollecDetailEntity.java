/*
 * Holds one collected question inside an info object: its text, analysis, category id and name, an
 * is_coll int, and a list of options. Each OptBean carries the option text and an is_ans int. No
 * constructor or setter assigns the fields, so they are filled from outside by reflection.
 */
package com.ellevo.julyonline.api.retrofit.service;

import java.util.List;

/** A collected small-course question with its options. */
public class SmallCollecDetailEntity {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String ques;
        private String analysis;
        private int category_id;
        private String category_name;
        private int is_coll;
        /**
         * Null when the response has no options, since nothing here sets an empty list.
         */
        private List<OptBean> opt;

        public String getQues() {
            return ques;
        }

        public String getAnalysis() {
            return analysis;
        }

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getIs_coll() {
            return is_coll;
        }

        public List<OptBean> getOpt() {
            return opt;
        }

        public static class OptBean {
            private String des;
            /**
             * An int rather than a boolean, and its values are not checked here.
             */
            private int is_ans;

            public String getDes() {
                return des;
            }

            public int getIs_ans() {
                return is_ans;
            }
        }
    }
}
