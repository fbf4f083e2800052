package com.ellevo.julyonline.common.notification;

/**
 * Describe:下载状态的观察者
 */
public class DownloadingObserver {

    //插入数据通知
    public void insert(Object o){};

    //下载完成通知
    public void complete(Object o){};

    //删除数据通知
    public void delete(Object o){}

}
