/*
 * Holds the user's orders, each with money fields, flags, a pay time, the courses bought and the
 * avatars of the group-buy members. The outer holder is not Parcelable, but each order is. An
 * order parcels its two nested lists through CourseBean and PddInfoBean, which write their own
 * fields inside the order's layout. Each Parcel constructor reads its fields in the same order its
 * writeToParcel writes them, so a field added to one side must be added at the same spot on the
 * other.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** The user's orders. */
public class MyOrderEntity {
    /**
     * May be null, because no empty list is set by default.
     */
    private List<OrdersBean> orders;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    /** An order, its courses and group-buy members. */
    public static class OrdersBean implements Parcelable {
        private String oid;
        private int type;
        /**
         * The money values from amount through deposit_cut are kept as strings; nothing here
         * parses or combines them.
         */
        private String amount;
        private String pay_amount;
        private String account_cut;
        private String coupon_amount;
        private String deposit_cut;
        /**
         * final_end_time is a string while pay_time is a long, so the two times come in different
         * forms, and neither is converted.
         */
        private String final_end_time;
        /**
         * full_amount and full_cut are ints, unlike the string money fields above.
         */
        private int full_amount;
        private int full_cut;
        private int is_buy;
        private int is_overdue;
        private int member_num;
        /**
         * pay_time is a primitive long, so an unset value reads as 0.
         */
        private long pay_time;
        private List<CourseBean> course;
        private List<PddInfoBean> pdd_info;

        public OrdersBean() {
        }

        public String getOid() {
            return oid;
        }

        public int getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getAccount_cut() {
            return account_cut;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getDeposit_cut() {
            return deposit_cut;
        }

        public String getFinal_end_time() {
            return final_end_time;
        }

        public int getFull_amount() {
            return full_amount;
        }

        public int getFull_cut() {
            return full_cut;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public int getIs_overdue() {
            return is_overdue;
        }

        public int getMember_num() {
            return member_num;
        }

        public long getPay_time() {
            return pay_time;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public List<PddInfoBean> getPdd_info() {
            return pdd_info;
        }

        /**
         * Reads the fourteen scalar fields first, then the course list and the member list,
         * mirroring writeToParcel. pay_time is read with readLong to pair with writeLong; reading
         * it as an int would shift every value after it.
         */
        protected OrdersBean(Parcel in) {
            this.oid = in.readString();
            this.type = in.readInt();
            this.amount = in.readString();
            this.pay_amount = in.readString();
            this.account_cut = in.readString();
            this.coupon_amount = in.readString();
            this.deposit_cut = in.readString();
            this.final_end_time = in.readString();
            this.full_amount = in.readInt();
            this.full_cut = in.readInt();
            this.is_buy = in.readInt();
            this.is_overdue = in.readInt();
            this.member_num = in.readInt();
            this.pay_time = in.readLong();
            // createTypedArrayList returns null when a null list was written, so course and
            // pdd_info stay null across the round trip.
            this.course = in.createTypedArrayList(CourseBean.CREATOR);
            this.pdd_info = in.createTypedArrayList(PddInfoBean.CREATOR);
        }

        @Override
        public int describeContents() {
            // Zero means the parcelled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(oid);
            dest.writeInt(type);
            dest.writeString(amount);
            dest.writeString(pay_amount);
            dest.writeString(account_cut);
            dest.writeString(coupon_amount);
            dest.writeString(deposit_cut);
            dest.writeString(final_end_time);
            dest.writeInt(full_amount);
            dest.writeInt(full_cut);
            dest.writeInt(is_buy);
            dest.writeInt(is_overdue);
            dest.writeInt(member_num);
            dest.writeLong(pay_time);
            dest.writeTypedList(course);
            // pdd_info is written last, after course, and the constructor reads the two lists in
            // this same order.
            dest.writeTypedList(pdd_info);
        }

        /**
         * Must stay public, static and named CREATOR for Android to rebuild an order, including
         * inside a typed list.
         */
        public static final Creator<OrdersBean> CREATOR = new Creator<OrdersBean>() {
            @Override
            public OrdersBean createFromParcel(Parcel in) {
                return new OrdersBean(in);
            }

            @Override
            public OrdersBean[] newArray(int size) {
                return new OrdersBean[size];
            }
        };

        /**
         * An order line: course_id followed by five strings, including the line's own amount, sale
         * price and coupon amount. It is a separate class from the cart's and the store's course
         * types, even though it has the same name.
         */
        public static class CourseBean implements Parcelable {
            private int course_id;
            private String course_title;
            private String image_name;
            private String amount;
            private String sale_price;
            private String coupon_amount;

            public CourseBean() {
            }

            public int getCourse_id() {
                return course_id;
            }

            public String getCourse_title() {
                return course_title;
            }

            public String getImage_name() {
                return image_name;
            }

            public String getAmount() {
                return amount;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getCoupon_amount() {
                return coupon_amount;
            }

            /**
             * Reads course_id first, then the five strings in the order they were written.
             */
            protected CourseBean(Parcel in) {
                this.course_id = in.readInt();
                this.course_title = in.readString();
                this.image_name = in.readString();
                this.amount = in.readString();
                this.sale_price = in.readString();
                this.coupon_amount = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(course_id);
                dest.writeString(course_title);
                dest.writeString(image_name);
                dest.writeString(amount);
                dest.writeString(sale_price);
                dest.writeString(coupon_amount);
            }

            public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
                @Override
                public CourseBean createFromParcel(Parcel in) {
                    return new CourseBean(in);
                }

                @Override
                public CourseBean[] newArray(int size) {
                    return new CourseBean[size];
                }
            };
        }

        /**
         * Holds only the member's avatar string, so its Parcel carries a single string.
         */
        public static class PddInfoBean implements Parcelable {
            private String user_avatar;

            public PddInfoBean() {
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            /**
             * One readString, matching the single writeString.
             */
            protected PddInfoBean(Parcel in) {
                this.user_avatar = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_avatar);
            }

            public static final Creator<PddInfoBean> CREATOR = new Creator<PddInfoBean>() {
                @Override
                public PddInfoBean createFromParcel(Parcel in) {
                    return new PddInfoBean(in);
                }

                @Override
                public PddInfoBean[] newArray(int size) {
                    return new PddInfoBean[size];
                }
            };
        }
    }
}
