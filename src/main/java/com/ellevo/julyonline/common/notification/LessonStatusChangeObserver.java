package com.ellevo.julyonline.common.notification;

/**
 * Describe:课程状态的观察者
 */
public class LessonStatusChangeObserver {

    /**
     * The observable passes (courseID, lessonID) into these two-int callbacks, in that order.
     */
    public void onLessonWatched(int lessonCode,int type){}

    public void onLocalLessonWatched(int lessonCode,int videoCode){}

    public void onLessonDelete(int lessonID,int videoID){}

    public void onCourseDelete(int courseID){}

}
