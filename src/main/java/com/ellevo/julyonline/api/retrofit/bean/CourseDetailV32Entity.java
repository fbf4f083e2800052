/*
 * Holds a nested tree of public fields that callers read and write directly, with no getters or
 * setters: course info, group info, an is_bargain flag, and lists of stages and records.
 * CourseInfoBean uses @SerializedName so Gson maps the deposit_info and pdd_group_info keys to the
 * differently named fields depositInfo and pddGroupInfoBean. StageInfoBean and its LessonBean are
 * Parcelable; each CREATOR rebuilds an instance through a constructor that reads values in the
 * order writeToParcel writes them.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseDetailV32Entity {

    /**
     * Object fields start null and numbers start 0 until assigned.
     */
    public CourseInfoBean course_info;
    public GroupInfoBean group_info;
    public int is_bargain;
    public List<StageInfoBean> stage_info;
    public List<RecordInfo> record_info;

    public static class CourseInfoBean {
        public int start;

        public int group_status;
        public int is_dist;
        public String image_name;
        public String course_title;
        public String start_time;
        public String teachers;
        public int teacher_id;
        public String teacher_name;
        public String course_hour;
        public int is_baoming;
        public int isbaoming;
        public String simpledescription;
        public String intro;
        public String share_url;
        public String customer;
        public String share_img;
        public String contact_info;
        public String course_qq;
        public String kefu_qq;
        public double dist_first_level_tip;
        public int in_cart;
        public int v_course_id;
        public int share_status;
        /**
         * Declared as Object, so the field keeps whatever type is assigned; with Gson, a JSON
         * number arrives as a Double and a string as a String, and callers must check the type
         * before casting.
         */
        public Object price0;
        public Object price1;
        public Object amount;
        public int is_deposit;
        /**
         * Maps the JSON key deposit_info onto this field; without the annotation Gson would look
         * for a key named depositInfo.
         */
        @SerializedName("deposit_info")
        public DepositInfo depositInfo;
        /**
         * Maps the JSON key pdd_group_info onto this field, in the same way as depositInfo.
         */
        @SerializedName("pdd_group_info")
        public PddGroupInfoBean pddGroupInfoBean;

        public String activity_image;
        public String activity_background_image;

        public List<String> service;
        public int  course_type;
        public int is_vip;

        public int is_audition;
        public int is_big_course;

        /**
         * A boolean while the flags near it are ints, so Gson reads it as a JSON boolean, not a
         * number.
         */
        public boolean is_aist;
        public String aist_start_time;
        public String aist_teacher_wechat;
    }

    public static class GroupInfoBean {

        public int person_num;
        public int is_group;
        /**
         * Shares its name with CourseInfoBean.group_status, which is an int; here it is a nested
         * object.
         */
        public GroupStatusBean group_status;
        public String oid2;
        public double to_pay_amount;
        public List<GroupListBean> group_list;



        public static class GroupStatusBean {

            public int id;
            public int course_id;
            public int begin_time;
            public int end_time;
            public int status;
            public int target;
            public double pre_price;
            public int add_time;
        }

        public static class GroupListBean {

            public int groupon_num;
            /**
             * A float while the other prices in this class are doubles, so it keeps fewer
             * significant digits.
             */
            public float groupon_price;
        }
    }

    public static class StageInfoBean implements Parcelable {

        public String stage_name;
        public List<LessonBean> lesson;



        public static class LessonBean implements Parcelable{

            public int is_video;
            public int is_audition;
            public String name;
            public int video_id;
            public String class_price;
            public int is_preview;
            public int is_class;
            public int video_auth;
            public Practice practice;
            public List<PointBean> point;



            /**
             * Reads eight values in the exact order writeToParcel writes them: is_video,
             * is_audition, name, video_id, class_price, is_preview, is_class, video_auth.
             * Reordering either side shifts every later value into the wrong field.
             */
            protected LessonBean(Parcel in) {
                is_video = in.readInt();
                is_audition = in.readInt();
                name = in.readString();
                video_id = in.readInt();
                class_price = in.readString();
                is_preview = in.readInt();
                is_class = in.readInt();
                video_auth = in.readInt();
            }

            /**
             * Android uses this to rebuild instances from a Parcel; newArray only allocates,
             * leaving every slot null.
             */
            public static final Creator<LessonBean> CREATOR = new Creator<LessonBean>() {
                @Override
                public LessonBean createFromParcel(Parcel in) {
                    return new LessonBean(in);
                }

                @Override
                public LessonBean[] newArray(int size) {
                    return new LessonBean[size];
                }
            };



            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(is_video);
                parcel.writeInt(is_audition);
                parcel.writeString(name);
                parcel.writeInt(video_id);
                parcel.writeString(class_price);
                parcel.writeInt(is_preview);
                parcel.writeInt(is_class);
                parcel.writeInt(video_auth);
            }

            /**
             * Returns 0 because no file descriptors are written into the parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Its is_open and is_tested flags are booleans, unlike the int flags in LessonBean.
             */
            public static class Practice {

                public int qid;
                public String title;
                public boolean is_open;
                public boolean is_tested;
            }

            public static class PointBean{
                public String name;
                public int type;
            }
        }


        /**
         * Reads the one string that writeToParcel writes; a field added to one side must be added
         * to the other at the same position.
         */
        protected StageInfoBean(Parcel in) {
            stage_name = in.readString();
        }

        public static final Creator<StageInfoBean> CREATOR = new Creator<StageInfoBean>() {
            @Override
            public StageInfoBean createFromParcel(Parcel in) {
                return new StageInfoBean(in);
            }

            @Override
            public StageInfoBean[] newArray(int size) {
                return new StageInfoBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(stage_name);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * The amount and price are strings, while the times and counts are ints.
     */
    public static class RecordInfo{

        public String amount;
        public int status;
        public int add_time;
        public int limit_status;
        public int left_time;
        public int assist_num;
        public String price;
        public int limit_people;

    }


    /**
     * The amounts and the timestamp are whole ints, while the four start and end times are kept as
     * strings.
     */
    public static class DepositInfo{

        public int deposit_amount;
        public int deduction_amount;
        public int deposit_coupon;
        public int start_timestamp;
        public int low_price;
        public String deposit_start_time;
        public String deposit_end_time;
        public String final_start_time;
        public String final_end_time;

    }
}
