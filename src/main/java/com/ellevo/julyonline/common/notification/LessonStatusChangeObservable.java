/*
 * A lazily created singleton that sends lesson and course changes to registered
 * LessonStatusChangeObserver callbacks. There are four events: a lesson deleted, a whole course
 * deleted, a lesson watched locally and a lesson watched. Each notify method loops over all
 * observers in the order they were added and passes the ids on unchanged. The list holds strong
 * references, so observers must remove themselves.
 */
package com.ellevo.julyonline.common.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:课程状态的被观察者
 */
public class LessonStatusChangeObservable {

    private static volatile LessonStatusChangeObservable instances = null;

    private List<LessonStatusChangeObserver> observerList;

    private LessonStatusChangeObservable(){
        this.observerList = new ArrayList<>();
    }

    public static LessonStatusChangeObservable getInstances(){
        if( instances == null) {
            synchronized (LessonStatusChangeObservable.class) {
                if(instances == null) {
                    instances = new LessonStatusChangeObservable();
                }
            }
        }
        return instances;
    }

    //添加观察者
    public synchronized void addObserver(LessonStatusChangeObserver o){
        // Nothing stops duplicates. An observer added twice gets each event twice.
        observerList.add(o);
    }
    //移除观察者
    public synchronized void removeObserver(LessonStatusChangeObserver o){
        observerList.remove(o);
    }

    /**
     * Both ids are passed as given. This class does not check them.
     */
    public void notifyLessonDelete(int courseID,int lessonID){
        for(LessonStatusChangeObserver o : observerList){
            o.onLessonDelete(courseID,lessonID);
        }
    }

    /**
     * Only a course id is passed, so observers must treat every lesson of that course as affected.
     */
    public void notifyCourseDelete(int courseID){
        for(LessonStatusChangeObserver o : observerList){
            o.onCourseDelete(courseID);
        }
    }

    /**
     * This is a separate event from notifyLessonWatched. Observers can override one and ignore the
     * other.
     */
    public void notifyLocalLessonWatched(int courseID, int lessonID){
        for(LessonStatusChangeObserver o : observerList){
            o.onLocalLessonWatched(courseID,lessonID);
        }
    }

    public void notifyLessonWatched(int courseID,int lessonID){
        for(LessonStatusChangeObserver o : observerList){
            o.onLessonWatched(courseID,lessonID);
        }

    }

}
