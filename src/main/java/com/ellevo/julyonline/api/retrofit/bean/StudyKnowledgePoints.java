/*
 * Holds one knowledge point's video state and can be passed through an Android Parcel.
 * writeToParcel writes the eight fields in a fixed order. The Parcel constructor reads them back
 * in that same order, and CREATOR calls that constructor to rebuild an instance.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyKnowledgePoints implements Parcelable {
    /**
     * is_open : true
     * video_id : 8419
     * kl_point : 知识点一
     * video_name : xxx
     * is_unlock : 0
     * schedule : 1
     * is_show : true
     * complete : 1
     */

    private boolean is_open;//当前视频是否已开启
    private int video_id;//视频id
    private String kl_point;//知识点名称
    private String video_name;//视频名称
    private int is_unlock;//是否解锁
    private int schedule;//当前观看进度
    private boolean is_show;//是否展示学习进度
    private int complete;//是否完成

    /**
     * Reads must follow writeToParcel's order exactly: byte, int, string, string, int, int, byte,
     * int. Adding, removing or reordering a field in one place but not the other shifts every
     * later read onto the wrong value. This protected constructor is the only one declared, so
     * code outside the package and its subclasses gets instances through CREATOR.
     */
    protected StudyKnowledgePoints(Parcel in) {
        // A boolean comes back true for any nonzero byte, which matches the 1 or 0 that
        // writeToParcel writes.
        is_open = in.readByte() != 0;
        video_id = in.readInt();
        kl_point = in.readString();
        video_name = in.readString();
        is_unlock = in.readInt();
        schedule = in.readInt();
        is_show = in.readByte() != 0;
        complete = in.readInt();
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getKl_point() {
        return kl_point;
    }

    public void setKl_point(String kl_point) {
        this.kl_point = kl_point;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public int getIs_unlock() {
        return is_unlock;
    }

    public void setIs_unlock(int is_unlock) {
        this.is_unlock = is_unlock;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(((byte) (this.is_open ? 1 : 0)));
        parcel.writeInt(this.video_id);
        parcel.writeString(this.kl_point);
        parcel.writeString(this.video_name);
        parcel.writeInt(this.is_unlock);
        parcel.writeInt(this.schedule);
        parcel.writeByte(((byte) (this.is_show ? 1 : 0)));
        parcel.writeInt(this.complete);
    }

    /**
     * The platform looks up this public static CREATOR field to rebuild instances. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<StudyKnowledgePoints> CREATOR = new Creator<StudyKnowledgePoints>() {
        @Override
        public StudyKnowledgePoints createFromParcel(Parcel in) {
            return new StudyKnowledgePoints(in);
        }

        @Override
        public StudyKnowledgePoints[] newArray(int size) {
            return new StudyKnowledgePoints[size];
        }
    };
}
