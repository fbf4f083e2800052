package com.ellevo.julyonline.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The lesson a user played last in a course. The key is made of uid and courseID, so a record
 * built anew for the same user and course updates the stored row.
 */
@DatabaseTable
public class OrmliteLastPlayRecord {

    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private int uid;
    @DatabaseField
    private int courseID;
    @DatabaseField
    private int lessonID;

    public OrmliteLastPlayRecord() {
        // OrmLite needs a no-argument constructor
    }

    public OrmliteLastPlayRecord(int courseID, int lessonID, int uid) {
        this.id = uid + "_" + courseID;
        this.uid = uid;
        this.courseID = courseID;
        this.lessonID = lessonID;
    }

    public int getLessonID() {
        return lessonID;
    }

    public void setLessonID(int lessonID) {
        this.lessonID = lessonID;
    }
}
