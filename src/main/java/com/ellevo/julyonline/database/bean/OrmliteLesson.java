/*
 * Stores one lesson record per database row through OrmLite annotations and can be passed between
 * Android components as a Parcelable. Objects come from three routes: the no-argument constructor
 * that OrmLite calls by reflection, the Parcel constructor reached through CREATOR, and the
 * Builder, which takes the fixed catalogue fields up front and gives the playback and download
 * state default values. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. Const names the column strings used in queries, and DownloadStatus lists the
 * integer codes kept in downloadStatus.
 */
package com.ellevo.julyonline.database.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * No table name is given, so OrmLite derives it from the class name.
 */
@DatabaseTable
public class OrmliteLesson implements Parcelable {

    /**
     * Parcelable needs this static CREATOR; it rebuilds each object through the protected Parcel
     * constructor below.
     */
    public static final Creator<OrmliteLesson> CREATOR = new Creator<OrmliteLesson>() {
        @Override
        public OrmliteLesson createFromParcel(Parcel source) {
            return new OrmliteLesson(source);
        }

        @Override
        public OrmliteLesson[] newArray(int size) {
            return new OrmliteLesson[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is a contract with the Parcel constructor: adding, removing or
        // reordering a field here without the same change there makes every later read pick up the
        // wrong value.
        parcel.writeLong(this.id);
        parcel.writeInt(this.lessonID);
        parcel.writeInt(this.uid);
        parcel.writeInt(this.courseID);
        parcel.writeString(this.title);
        parcel.writeString(this.thumbImagePath);
        parcel.writeInt(this.playTimes);
        parcel.writeInt(this.isFree);
        parcel.writeInt(this.sort);
        parcel.writeString(this.duration);
        parcel.writeInt(this.videoSize);
        parcel.writeString(this.playUrl);
        parcel.writeString(this.size);
        parcel.writeString(this.imagePath);
        // Booleans go out as one byte, 1 or 0, and are read back as true for any non-zero byte.
        parcel.writeByte(this.isUserWatchBefore ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.lastPlayedPosition);
        parcel.writeFloat(this.progress);
        parcel.writeLong(this.currentDownloadStamp);
        parcel.writeLong(this.downloadedSize);
        parcel.writeString(this.localDownloadedPath);
        parcel.writeByte(this.isSavedInner ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.downloadStatus);
        parcel.writeLong(this.remainTime);
        parcel.writeInt(this.playRecordUpdateStamp);
        parcel.writeLong(this.expire_time);
    }

    public class Const {
        //查询时使用的列名
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_COURSE_ID = "courseID";
        public static final String COLUMN_LESSON_ID = "lessonID";
        public static final String COLUMN_LAST_PLAYED_POSITION = "lastPlayedPosition";
        public static final String COLUMN_PROGRESS = "progress";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_IS_WATCHED_BEFORE = "isUserWatchBefore";
        public static final String COLUMN_DOWNLOAD_STATUS = "downloadStatus";
        public static final String COLUMN_PLAY_RECORD_STAMP = "playRecordUpdateStamp";
    }

    /**
     * Plain integer codes stored in downloadStatus; nothing here checks that a stored value is one
     * of them, and the Builder starts new lessons at CANCEL.
     */
    public class DownloadStatus {
        public static final int WAITING = 0;
        public static final int PAUSED = 1;
        public static final int DOWNLOADING = 2;
        public static final int COMPLETED = 3;
        public static final int CANCEL = 4;
        public static final int SDCARDFULL = 5;
        public static final int START = 6;
    }

    /**
     * The database assigns this key when the row is first created; objects made by the Builder
     * keep 0 here until then.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private int lessonID;
    @DatabaseField
    private int uid;
    @DatabaseField
    private int courseID;
    //标题名称
    @DatabaseField
    private String title;
    //视频缩略图的地址
    @DatabaseField
    private String thumbImagePath;
    //播放次数
    @DatabaseField
    private int playTimes;
    //是否是免费课程
    @DatabaseField
    private int isFree;
    //排序
    @DatabaseField
    private int sort;
    //时长
    @DatabaseField
    private String duration;
    //文件的大小
    @DatabaseField
    private int videoSize;
    @DatabaseField
    private String playUrl;
    //文件的大小
    @DatabaseField
    private String size;
    //配图图片位置
    @DatabaseField
    private String imagePath;
    //用户的播放上次记录
    @DatabaseField
    private boolean isUserWatchBefore;
    //用户上次播放到的位置
    @DatabaseField
    private long lastPlayedPosition;
    //播放百分比例
    @DatabaseField
    private float progress;
    @DatabaseField
    //下载目录
    private String localDownloadedPath;
    @DatabaseField
    //下载状态
    private int downloadStatus;
    //下载到的文件大小
    @DatabaseField
    private long downloadedSize;
    @DatabaseField
    //下载进入到列表的时间
    private long currentDownloadStamp;
    /**
     * The Builder defaults this to true unless isSavedInner(false) is called.
     */
    @DatabaseField
    private boolean isSavedInner;
    @DatabaseField
    //剩余时长
    private long remainTime;
    @DatabaseField
    private int playRecordUpdateStamp;
    /**
     * Set only through the Builder's constructor or its setter; the Builder has no chained method
     * for it.
     */
    @DatabaseField
    private long expire_time;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; both methods must change
     * together.
     */
    protected OrmliteLesson(Parcel in) {
        this.id = in.readLong();
        this.lessonID = in.readInt();
        this.uid = in.readInt();
        this.courseID = in.readInt();
        this.title = in.readString();
        this.thumbImagePath = in.readString();
        this.playTimes = in.readInt();
        this.isFree = in.readInt();
        this.sort = in.readInt();
        this.duration = in.readString();
        this.videoSize = in.readInt();
        this.playUrl = in.readString();
        this.size = in.readString();
        this.imagePath = in.readString();
        this.isUserWatchBefore = in.readByte() != 0;
        this.lastPlayedPosition = in.readLong();
        this.progress = in.readFloat();
        this.currentDownloadStamp = in.readLong();
        this.downloadedSize = in.readLong();
        this.localDownloadedPath = in.readString();
        this.isSavedInner = in.readByte() != 0;
        this.downloadStatus = in.readInt();
        this.remainTime = in.readLong();
        this.playRecordUpdateStamp = in.readInt();
        this.expire_time = in.readLong();
    }

    public OrmliteLesson() {
        //缺省构造函数,OrmLite必须
        //如果没有缺省构造函数, OrmLite无法利用反射或新建对象实例
    }

    public boolean isSavedInner() {
        return isSavedInner;
    }

    public void setSavedInner(boolean savedInner) {
        isSavedInner = savedInner;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLessonID() {
        return lessonID;
    }

    public void setLessonID(int lessonID) {
        this.lessonID = lessonID;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCourseID() {
        return courseID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbImagePath() {
        return thumbImagePath;
    }

    public void setThumbImagePath(String thumbImagePath) {
        this.thumbImagePath = thumbImagePath;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isUserWatchBefore() {
        return isUserWatchBefore;
    }

    public void setUserWatchBefore(boolean userWatchBefore) {
        isUserWatchBefore = userWatchBefore;
    }

    public long getLastPlayedPosition() {
        return lastPlayedPosition;
    }

    public void setLastPlayedPosition(long lastPlayedPosition) {
        this.lastPlayedPosition = lastPlayedPosition;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public String getLocalDownloadedPath() {
        return localDownloadedPath;
    }

    public void setLocalDownloadedPath(String localDownloadedPath) {
        this.localDownloadedPath = localDownloadedPath;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public long getCurrentDownloadStamp() {
        return currentDownloadStamp;
    }

    public void setCurrentDownloadStamp(long currentDownloadStamp) {
        this.currentDownloadStamp = currentDownloadStamp;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public int getPlayRecordUpdateStamp() {
        return playRecordUpdateStamp;
    }

    public void setPlayRecordUpdateStamp(int playRecordUpdateStamp) {
        this.playRecordUpdateStamp = playRecordUpdateStamp;
    }

    @Override
    public String toString() {
        // Lists all fields except for the order of the last two, which is swapped relative to the
        // parcel order; only for logging and debugging.
        return "OrmliteLesson{" +
                "id=" + id +
                ", lessonID=" + lessonID +
                ", uid=" + uid +
                ", courseID=" + courseID +
                ", title='" + title + '\'' +
                ", thumbImagePath='" + thumbImagePath + '\'' +
                ", playTimes=" + playTimes +
                ", isFree=" + isFree +
                ", sort=" + sort +
                ", duration='" + duration + '\'' +
                ", videoSize=" + videoSize +
                ", playUrl='" + playUrl + '\'' +
                ", size='" + size + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", isUserWatchBefore=" + isUserWatchBefore +
                ", lastPlayedPosition=" + lastPlayedPosition +
                ", progress=" + progress +
                ", currentDownloadStamp=" + currentDownloadStamp +
                ", downloadedSize=" + downloadedSize +
                ", localDownloadedPath='" + localDownloadedPath + '\'' +
                ", isSavedInner=" + isSavedInner +
                ", downloadStatus=" + downloadStatus +
                ", remainTime=" + remainTime +
                ", expire_time=" + expire_time +
                ", playRecordUpdateStamp=" + playRecordUpdateStamp +
                '}';
    }

    /**
     * Required catalogue fields are final and must all be passed to the constructor, while
     * playback and download fields start from the defaults below and can be changed through
     * chained setters before build().
     */
    public static class Builder {

        private long lastPlayedPosition = 0;
        private float progress = 0f;
        private boolean isUserWatchBefore = false;
        /**
         * Taken when the Builder is constructed, not when build() runs, unless
         * currentDownloadStamp(long) overrides it.
         */
        private long currentDownloadStamp = System.currentTimeMillis();
        private long downloadedSize = 0;
        /**
         * Starts as an empty string rather than null until a download path is set.
         */
        private String localDownloadedPath = "";
        private boolean isSavedInner = true;
        private int downloadStatus = DownloadStatus.CANCEL;
        private long remainTime = 0;
        /**
         * Not final, yet assigned only in the constructor; it has no default, since every caller
         * must supply it.
         */
        private long expire_time;
        private int playRecordUpdateStamp = 0;

        private final int lessonID;
        private final int uid;
        private final int courseID;
        private final String title;
        private final String thumbImagePath;
        private final int playTimes;
        private final int isFree;
        private final int sort;
        private final String duration;
        private final int videoSize;
        private final String playUrl;
        private final String size;
        private final String imagePath;

        /**
         * Fourteen positional arguments, many sharing type int or String, so swapping two of the
         * same type still compiles and silently stores values in the wrong fields.
         */
        public Builder(int lessonID, int uid, int courseID, String title, String thumbImagePath,
                       int playTimes, int isFree, int sort, String duration, int videoSize,
                       String playUrl, String size, String imagePath, long expire_time) {
            this.lessonID = lessonID;
            this.uid = uid;
            this.courseID = courseID;
            this.title = title;
            this.thumbImagePath = thumbImagePath;
            this.playTimes = playTimes;
            this.isFree = isFree;
            this.sort = sort;
            this.duration = duration;
            this.videoSize = videoSize;
            this.playUrl = playUrl;
            this.size = size;
            this.imagePath = imagePath;
            this.expire_time = expire_time;
        }

        public Builder isUserWatchBefore(boolean isUserWatchBefore) {
            this.isUserWatchBefore = isUserWatchBefore;
            return this;
        }

        /**
         * Stores the value unchanged; nothing here converts or checks its unit.
         */
        public Builder lastPlayedPosition(long seconds) {
            this.lastPlayedPosition = seconds;
            return this;
        }

        /**
         * Stored as given with no range check.
         */
        public Builder progress(float percent) {
            this.progress = percent;
            return this;
        }

        public Builder currentDownloadStamp(long stamp) {
            this.currentDownloadStamp = stamp;
            return this;
        }

        public Builder downloadedSize(long size) {
            this.downloadedSize = size;
            return this;
        }

        public Builder localDownloadedPath(String path) {
            this.localDownloadedPath = path;
            return this;
        }

        public Builder isSavedInner(boolean isInner) {
            this.isSavedInner = isInner;
            return this;
        }

        /**
         * Expected to be one of the DownloadStatus codes, but any int is accepted.
         */
        public Builder downloadStatus(int status) {
            this.downloadStatus = status;
            return this;
        }

        public Builder remainTime(long remainTime) {
            this.remainTime = remainTime;
            return this;
        }

        public Builder playRecordUpdateStamp(int stamp) {
            this.playRecordUpdateStamp = stamp;
            return this;
        }

        /**
         * Each call returns a new OrmliteLesson from the Builder's current values, so one Builder
         * can produce several objects.
         */
        public OrmliteLesson build() {
            return new OrmliteLesson(this);
        }
    }

    /**
     * Copies every Builder field one by one but leaves id at 0, so the database generates a key
     * when the object is first created; a field added to both classes must also be copied here.
     */
    public OrmliteLesson(Builder builder) {
        lessonID = builder.lessonID;
        uid = builder.uid;
        courseID = builder.courseID;
        title = builder.title;
        thumbImagePath = builder.thumbImagePath;
        playTimes = builder.playTimes;
        isFree = builder.isFree;
        sort = builder.sort;
        duration = builder.duration;
        videoSize = builder.videoSize;
        playUrl = builder.playUrl;
        size = builder.size;
        imagePath = builder.imagePath;
        isUserWatchBefore = builder.isUserWatchBefore;
        lastPlayedPosition = builder.lastPlayedPosition;
        progress = builder.progress;
        currentDownloadStamp = builder.currentDownloadStamp;
        downloadedSize = builder.downloadedSize;
        localDownloadedPath = builder.localDownloadedPath;
        isSavedInner = builder.isSavedInner;
        downloadStatus = builder.downloadStatus;
        remainTime = builder.remainTime;
        playRecordUpdateStamp = builder.playRecordUpdateStamp;
        expire_time = builder.expire_time;
    }
}
