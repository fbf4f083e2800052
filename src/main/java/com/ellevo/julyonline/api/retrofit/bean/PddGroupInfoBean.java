/*
 * Describes a group-buying offer with a price, a scale and participant counts, the current user's
 * group in groupon_member with its members, and a list of groups that are now open. price is
 * display text such as 2,880.00, and its thousands separator makes Double.parseDouble throw unless
 * the comma is removed first. Fields are public and read directly; there are no accessors.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PddGroupInfoBean {

    /**
     * price : 2,880.00
     * scale : 5
     * person_num : 4
     * now_groupon_total : 3
     */

    public String price;
    public int scale;
    public int person_num;
    /**
     * person_num and now_groupon_total are separate counts. Nothing here keeps now_groupon_total
     * in line with the size of now_groupon_list.
     */
    public int now_groupon_total;

    /**
     * Pins the JSON key, so renaming the field would not break the mapping.
     */
    @SerializedName("groupon_member")
    public GrouponMemberBean groupon_member;
    /**
     * The element type is the class nested inside GrouponMemberBean, so references to it go
     * through both outer class names.
     */
    public List<GrouponMemberBean.NowGrouponListBean> now_groupon_list;

    public static class GrouponMemberBean {
        /**
         * pdd_order_id : ?pdd_trans=1&user_id=1&id=201803211422491501
         * end_time : 1536896341
         */

        public String pdd_order_id;
        public String share_url;
        public int end_time;

        @SerializedName("member")
        public List<MemberBean> member;

        /**
         * One member of the current group. It uses the same key names as the list entries below,
         * but has no end_time, number or avatar_file.
         */
        public static class MemberBean {
            /**
             * pdd_order_id : 201809071853550401
             * uid : 2
             * user_name : 高级会员
             * add_time : 1536339238
             * avatar :
             * user_type : 2
             */

            public String pdd_order_id;
            public int uid;
            public String user_name;
            public int add_time;
            public String avatar;
            public int user_type;
        }

        public static class NowGrouponListBean {
            /**
             * pdd_order_id : 201809071853550401
             * uid : 2
             * user_name : 高级会员
             * add_time : 1536339238
             * end_time : 1536339238
             * number : 3
             * avatar :
             * user_type : 2
             * avatar_file : null
             */

            public String pdd_order_id;
            public int uid;
            public String user_name;
            public int add_time;
            public int end_time;
            public int number;
            public String avatar;
            public int user_type;
            /**
             * Typed Object, so any JSON value can be held, including the null shown in the
             * example; callers must check its runtime type before using it.
             */
            public Object avatar_file;
        }
    }
}
