package com.ellevo.julyonline.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * When a downloaded lesson (video_id) stops playing offline for a user, in seconds since the
 * epoch, as the server's expire list gives it.
 */
@DatabaseTable
public class DownloadVideoExpire {

    @DatabaseField(generatedId = true)
    private long rowId;
    @DatabaseField
    private int uid;
    @DatabaseField(columnName = "video_id")
    private int id;
    @DatabaseField
    private long expire_time;

    public DownloadVideoExpire() {
        // OrmLite needs a no-argument constructor
    }

    public DownloadVideoExpire(int uid, int id, long expire_time) {
        this.uid = uid;
        this.id = id;
        this.expire_time = expire_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }
}
