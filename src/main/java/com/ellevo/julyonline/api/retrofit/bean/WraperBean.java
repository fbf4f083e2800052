/*
 * Carries one order record, with ids, a tip amount, status, level, course and buyer details, and
 * moves it between Android components through a Parcel. writeToParcel and the Parcel constructor
 * must write and read the twelve fields in the same order and with the same types, since a Parcel
 * holds values by position only. CREATOR is the entry point Android uses to rebuild an instance
 * from that stream.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WraperBean implements Parcelable{

    private String dist_id;
    private int uid;
    private int course_id;
    private double tip_amount;
    private int status;
    private String audit_time;
    private int level;
    private String course_name;
    private String order_id;
    private String buy_user_name;
    private int buy_uid;
    private int order_type;

    /**
     * Takes a double; the int overload further down widens its argument, so setTip_amount(5) and
     * setTip_amount(5.0) both store 5.0.
     */
    public void setTip_amount(double tip_amount) {
        this.tip_amount = tip_amount;
    }

    public String getOrder_id() {
        return order_id;
    }
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getBuy_user_name() {
        return buy_user_name;
    }
    public void setBuy_user_name(String buy_user_name) {
        this.buy_user_name = buy_user_name;
    }
    public int getBuy_uid() {
        return buy_uid;
    }

    public void setBuy_uid(int buy_uid) {
        this.buy_uid = buy_uid;
    }
    /**
     * The only constructor, so no no-argument form exists and instances are built from a Parcel.
     * The reads follow writeToParcel exactly, including buy_uid before buy_user_name, which is not
     * the order the fields are declared in; moving or adding one read without the matching write
     * shifts every later value.
     */
    protected WraperBean(Parcel in) {
        dist_id = in.readString();
        uid = in.readInt();
        course_id = in.readInt();
        tip_amount = in.readDouble();
        status = in.readInt();
        audit_time = in.readString();
        level = in.readInt();
        course_name = in.readString();
        order_id = in.readString();
        buy_uid = in.readInt();
        buy_user_name = in.readString();
        order_type = in.readInt();
    }

    public String getDist_id() {
        return dist_id;
    }

    public void setDist_id(String dist_id) {
        this.dist_id = dist_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public double getTip_amount() {
        return tip_amount;
    }

    /**
     * Int overload; the value is widened to double on assignment.
     */
    public void setTip_amount(int tip_amount) {
        this.tip_amount = tip_amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }


    /**
     * Static field that Parcelable requires; createFromParcel hands off to the Parcel constructor,
     * and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<WraperBean> CREATOR = new Creator<WraperBean>() {
        @Override
        public WraperBean createFromParcel(Parcel in) {
            return new WraperBean(in);
        }

        @Override
        public WraperBean[] newArray(int size) {
            return new WraperBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor; a String field left null
        // is written as null and read back as null.
        dest.writeString(dist_id);
        dest.writeInt(uid);
        dest.writeInt(course_id);
        dest.writeDouble(tip_amount);
        dest.writeInt(status);
        dest.writeString(audit_time);
        dest.writeInt(level);
        dest.writeString(course_name);
        dest.writeString(order_id);
        dest.writeInt(buy_uid);
        dest.writeString(buy_user_name);
        dest.writeInt(order_type);
    }
}
