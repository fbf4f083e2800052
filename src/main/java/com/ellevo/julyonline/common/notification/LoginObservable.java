/*
 * A lazily created singleton that sends login and logout events to LoginObserver callbacks. On
 * login it first writes two flags to shared preferences, then calls each observer. On logout it
 * only calls the observers.
 */
package com.ellevo.julyonline.common.notification;

import com.ellevo.julyonline.common.sharedpreference.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 登录状态改变时通知
 */
public class LoginObservable {

    private static volatile LoginObservable instances = null;

    //保存了所有继承LoginObserver的观察者
    private List<LoginObserver> observerList;

    private LoginObservable(){
        this.observerList = new ArrayList<>();
    }

    public static LoginObservable getInstances(){
        if( instances == null) {
            synchronized (LoginObservable.class) {
                if(instances == null) {
                    instances = new LoginObservable();
                }
            }
        }
        return instances;
    }

    //添加观察者
    public synchronized void addObserver(LoginObserver observer){
        // The contains check uses equals, so an observer that is equal to one already in the list
        // is not added a second time.
        if( observerList.contains(observer)) return;
        observerList.add(observer);
    }
    //移除观察者
    public synchronized void removeObserver(LoginObserver observer){
        if( observerList.contains(observer)){
            observerList.remove(observer);
        }
    }

    //通知所有继承自LoginObserver的实体登录成功
    public void notifyUserLogin(){
        // The flags are written before the loop, so an observer that reads isLogined while
        // handling userLogin already sees true.
        SPUtils.put("comeJuly", "initiative_login_put",false);
        SPUtils.put("comeJuly", "isLogined",true);
        for( LoginObserver observer : observerList){
            observer.userLogin();
        }
    }

    //通知所有继承自LoginObserver的实体登出
    public void notifyUserLogOut(){
        // No preference flag is changed here, so isLogined stays as it was.
        for( LoginObserver observer : observerList){
            observer.userLogOut();
        }
    }

}
