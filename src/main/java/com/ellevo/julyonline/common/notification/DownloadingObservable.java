/*
 * A lazily created singleton that holds DownloadingObserver callbacks and passes insert, complete
 * and delete events to them. Each event carries an untyped payload to every registered observer,
 * in the order they were added. The list keeps strong references, so an observer stays reachable
 * until it is removed.
 */
package com.ellevo.julyonline.common.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:下载状态的被观察者
 */
public class DownloadingObservable {

    /**
     * The field is volatile so that the double-checked creation in getInstances publishes a fully
     * built instance to other threads.
     */
    private static volatile DownloadingObservable instances = null;

    private List<DownloadingObserver> observerList;

    private DownloadingObservable(){
        this.observerList = new ArrayList<>();
    }

    public static DownloadingObservable getInstances(){
        if( instances == null) {
            synchronized (LoginObservable.class) {
                if(instances == null) {
                    instances = new DownloadingObservable();
                }
            }
        }
        return instances;
    }

    //添加观察者
    public synchronized void addObserver(DownloadingObserver observer){
        // There is no duplicate check. An observer added twice gets every event twice, and
        // removeObserver drops only one of those entries.
        observerList.add(observer);
    }
    //移除观察者
    public synchronized void removeObserver(DownloadingObserver observer){
        observerList.remove(observer);
    }

    //通知所有继承自DownloadingObserver的实体下载数据插入通知
    public void notifyInsert( Object obj){
        for( DownloadingObserver observer : observerList){
            observer.insert(obj);
        }
    }

    //通知所有继承自DownloadingObserver的实体下载已完成通知
    public void notifyComplete( Object obj){
        for( DownloadingObserver observer : observerList){
            observer.complete(obj);
        }
    }

    //通知所有继承自DownloadingObserver的实体下载数据删除通知
    public void notifyDelete( Object obj){
        for( DownloadingObserver observer : observerList){
            observer.delete(obj);
        }
    }

}
