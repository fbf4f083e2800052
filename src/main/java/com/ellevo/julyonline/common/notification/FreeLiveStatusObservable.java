/*
 * A lazily created singleton that keeps weak references to FreeLivestatusObserver callbacks and
 * sends them two kinds of refresh: live data and free-trial live data. Because the references are
 * weak, registering does not keep an observer alive. Observers that have been garbage collected
 * are skipped during notification.
 */
package com.ellevo.julyonline.common.notification;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Describe:直播状态发送改变时通知用户
 */
public class FreeLiveStatusObservable {

    private static volatile FreeLiveStatusObservable instances;

    /**
     * Cleared weak references stay in the list. Neither adding nor notifying removes them.
     */
    private List<WeakReference<FreeLivestatusObserver>> observers;

    private FreeLiveStatusObservable() {
        observers = new ArrayList<>();
    }

    public static FreeLiveStatusObservable getInstances(){
        if( instances == null){
            synchronized (FreeLiveStatusObservable.class){
                if( instances == null){
                    instances = new FreeLiveStatusObservable();
                }
            }
        }
        return instances;
    }

    //添加观察者
    public synchronized void addObserver(FreeLivestatusObserver observer){
        // The duplicate check compares with ==, not equals, so only the same object is rejected.
        for(WeakReference<FreeLivestatusObserver> o: observers ){
            if( o.get() == observer){
                return;
            }
        }
        observers.add(new WeakReference<FreeLivestatusObserver>(observer));
    }

    //移除观察者
    public synchronized void removeObserver( FreeLivestatusObserver observer){
        // The iterator's remove is used so the list can be changed safely while it is being
        // walked. Every entry that refers to the observer is dropped.
        Iterator<WeakReference<FreeLivestatusObserver>> iterator = observers.iterator();
        while( iterator.hasNext()){
            if( iterator.next().get() == observer){
                iterator.remove();
            }
        }
    }

    //通知对应的观察者更新数据
    public void notifyRefresh(){
        for(WeakReference<FreeLivestatusObserver> o: observers ){
            // A null result means the observer was collected, so it is skipped.
            if( o.get() != null) {
                (o.get()).refreshLiveData();
            }
        }
    }

    //通知对应的观察者更新试听数据
    public void notifyFreeRefresh(){
        for(WeakReference<FreeLivestatusObserver> o: observers ){
            if( o.get() != null) {
                (o.get()).refreshFreeLiveData();
            }
        }
    }

}
