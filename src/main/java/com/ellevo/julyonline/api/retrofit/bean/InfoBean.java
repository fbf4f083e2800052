/*
 * Stores an item with an id, an is_coll flag, a category id and a kp_name, and can travel between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must read and write
 * the same four fields in the same order, and CREATOR relies on this to rebuild instances.
 */
package com.ellevo.julyonline.api.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoBean implements Parcelable {
    private int id;
    private int is_coll;
    private int category_id;
    private String kp_name;

     /**
      * Reads the fields in the exact order writeToParcel wrote them: id, is_coll, category_id,
      * then kp_name. Reordering either side would shift values into the wrong fields.
      */
     protected InfoBean(Parcel in) {
        id = in.readInt();
        is_coll = in.readInt();
        category_id = in.readInt();
        kp_name = in.readString();
    }

    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel in) {
            return new InfoBean(in);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getKp_name() {
        return kp_name;
    }

    public void setKp_name(String kp_name) {
        this.kp_name = kp_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(is_coll);
        dest.writeInt(category_id);
        dest.writeString(kp_name);
    }
}
