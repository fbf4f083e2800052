/*
 * Gson reads the list under data into entries of the nested DataBean, a type separate from the
 * top-level DataBean in this package. amount is kept as a string, as the server sends it.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import java.util.List;

/** Distribution price list. */
public class DistributionListData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_name;
        private String head_imgurl;
        private String amount;

        public String getUser_name() {
            return user_name;
        }

        public String getHead_imgurl() {
            return head_imgurl;
        }

        public String getAmount() {
            return amount;
        }
    }
}
