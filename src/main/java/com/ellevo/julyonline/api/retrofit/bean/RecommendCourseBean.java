/*
 * Describes a recommended course linked to a kp_id and implements Android's Parcelable, so it can
 * travel in an Intent or Bundle. writeToParcel and the Parcel constructor handle the five fields
 * in one fixed order: course_id, kp_id, course_title, image_name, type.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendCourseBean implements Parcelable {

    /**
     * course_id : 68
     * kp_id : 1
     * course_title : 网校网校
     * image_name : course/c6/c6b5269a.png
     * type : 20
     */

    private int course_id;
    private int kp_id;
    private String course_title;
    private String image_name;
    private int type;

    /**
     * Lets a bean be created empty and then filled through the setters.
     */
    public RecommendCourseBean() {
    }

    /**
     * Reads must match writeToParcel exactly in order and type. A new field has to be added at the
     * same position in both, or later values shift into the wrong fields.
     */
    protected RecommendCourseBean(Parcel in) {
        course_id = in.readInt();
        kp_id = in.readInt();
        course_title = in.readString();
        image_name = in.readString();
        type = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances; newArray
     * supplies arrays of the requested size.
     */
    public static final Creator<RecommendCourseBean> CREATOR = new Creator<RecommendCourseBean>() {
        @Override
        public RecommendCourseBean createFromParcel(Parcel in) {
            return new RecommendCourseBean(in);
        }

        @Override
        public RecommendCourseBean[] newArray(int size) {
            return new RecommendCourseBean[size];
        }
    };

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getKp_id() {
        return kp_id;
    }

    public void setKp_id(int kp_id) {
        this.kp_id = kp_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(course_id);
        dest.writeInt(kp_id);
        dest.writeString(course_title);
        dest.writeString(image_name);
        dest.writeInt(type);
    }
}
