/*
 * DownloadFileInfo is created through Builder in the waiting state with no progress. After that
 * the downloader fills in the progress fields, saves the row through the DAO and broadcasts it.
 * When the bean crosses into a receiver, writeToParcel flattens it and the Parcel constructor
 * rebuilds it. Those two methods must read and write the same fields in the same order. The
 * identity fields (uid, courseID, lessonID, url, title) have no setters, so they stay as the
 * Builder set them.
 */
package com.ellevo.julyonline.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The download state of one lesson's m3u8 for one user (uid, lessonID): the playlist url, the local
 * playlist path, progress in segments (downloadedLength of totalLength) and the estimated seconds
 * left. Stored by OrmLite and sent as a Parcelable in the download broadcasts.
 */
@DatabaseTable
public class DownloadFileInfo implements Parcelable {

    /**
     * Android finds this field by its exact name when rebuilding the bean from a broadcast extra.
     * createFromParcel hands the work to the protected Parcel constructor.
     */
    public static final Creator<DownloadFileInfo> CREATOR = new Creator<DownloadFileInfo>() {
        @Override
        public DownloadFileInfo createFromParcel(Parcel source) {
            return new DownloadFileInfo(source);
        }

        @Override
        public DownloadFileInfo[] newArray(int size) {
            return new DownloadFileInfo[size];
        }
    };

    /**
     * OrmLite assigns the id on insert, and it is 0 before that. The id is carried through the
     * parcel, so a copy rebuilt in a receiver still carries the same row id.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private int uid;
    @DatabaseField
    private int courseID;
    @DatabaseField
    private int lessonID;
    @DatabaseField
    private String url;
    @DatabaseField
    private String title;
    @DatabaseField
    private String localPath;
    @DatabaseField
    private long downloadedLength;
    @DatabaseField
    private long totalLength;
    @DatabaseField
    private long remainTime;
    /**
     * One of OrmliteLesson.DownloadStatus.
     */
    @DatabaseField
    private int downloadStatus;

    public DownloadFileInfo() {
        // OrmLite needs a no-argument constructor
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. If a field is added, removed
     * or moved on only one side, every value after it is read into the wrong field. Null strings
     * come back as null.
     */
    protected DownloadFileInfo(Parcel in) {
        this.id = in.readLong();
        this.uid = in.readInt();
        this.courseID = in.readInt();
        this.lessonID = in.readInt();
        this.url = in.readString();
        this.title = in.readString();
        this.localPath = in.readString();
        this.downloadedLength = in.readLong();
        this.totalLength = in.readLong();
        this.remainTime = in.readLong();
        this.downloadStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeInt(this.uid);
        parcel.writeInt(this.courseID);
        parcel.writeInt(this.lessonID);
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeString(this.localPath);
        parcel.writeLong(this.downloadedLength);
        parcel.writeLong(this.totalLength);
        parcel.writeLong(this.remainTime);
        parcel.writeInt(this.downloadStatus);
    }

    @Override
    public int describeContents() {
        // The bean holds no file descriptors, so no content flags are set.
        return 0;
    }

    public int getUid() {
        return uid;
    }

    public int getLessonID() {
        return lessonID;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public String toString() {
        // The log text leaves out id, courseID and url. Progress is shown as downloaded/total, for
        // example "3/12".
        return "DownloadFileInfo{uid=" + uid + ", lessonID=" + lessonID + ", title=" + title
                + ", status=" + downloadStatus + ", " + downloadedLength + "/" + totalLength
                + ", remainTime=" + remainTime + ", localPath=" + localPath + "}";
    }

    /**
     * Builder sets only the identity fields and the waiting status. Progress and remaining time
     * stay 0, and the id stays 0 until OrmLite inserts the row.
     */
    public static class Builder {
        private final DownloadFileInfo info = new DownloadFileInfo();

        public Builder(int uid, int courseID, int lessonID, String url, String title, String localPath) {
            info.uid = uid;
            info.courseID = courseID;
            info.lessonID = lessonID;
            info.url = url;
            info.title = title;
            info.localPath = localPath;
            info.downloadStatus = OrmliteLesson.DownloadStatus.WAITING;
        }

        /**
         * Each call returns the same instance rather than a copy, so a second build() gives back
         * the object from the first.
         */
        public DownloadFileInfo build() {
            return info;
        }
    }
}
