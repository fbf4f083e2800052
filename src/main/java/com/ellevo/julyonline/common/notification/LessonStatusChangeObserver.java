/*
 * A base callback with empty lesson and course handlers. Subclasses override only the events they
 * care about.
 */
package com.ellevo.julyonline.common.notification;

/**
 * Describe:课程状态的观察者
 */
public class LessonStatusChangeObserver {

    public void onLessonWatched(int courseID,int lessonID){}

    public void onLocalLessonWatched(int courseID,int lessonID){}

    public void onLessonDelete(int courseID,int lessonID){}

    public void onCourseDelete(int courseID){}

}
