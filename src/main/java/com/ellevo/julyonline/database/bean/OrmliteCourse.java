/*
 * OrmLite reads rows through the no-argument constructor, and the full constructor builds a new
 * row. The setters refresh the title, category, description, image and play count of a stored
 * course. uid and courseID have no setters, so they stay as constructed.
 */
package com.ellevo.julyonline.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A course that the user has downloaded lessons of, stored per user (uid, courseID) for the
 * downloaded list and the local course screen.
 */
@DatabaseTable
public class OrmliteCourse {

    /**
     * This is the generated row key, separate from the courseID of the course itself. It is 0
     * until OrmLite inserts the row.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private int uid;
    @DatabaseField
    private int courseID;
    @DatabaseField
    private String title;
    @DatabaseField
    private String category;
    @DatabaseField
    private String description;
    @DatabaseField
    private String imagePath;
    @DatabaseField
    private int playTimes;

    public OrmliteCourse() {
        // OrmLite needs a no-argument constructor
    }

    /**
     * Every field except the generated id comes from the caller, stored as given with no checks.
     */
    public OrmliteCourse(int uid, int courseID, String title, String category, String description, String imagePath, int playTimes) {
        this.uid = uid;
        this.courseID = courseID;
        this.title = title;
        this.category = category;
        this.description = description;
        this.imagePath = imagePath;
        this.playTimes = playTimes;
    }

    public int getCourseID() {
        return courseID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }
}
