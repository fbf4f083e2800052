/*
 * A base callback whose two refresh methods do nothing. Subclasses override only the ones they
 * need.
 */
package com.ellevo.julyonline.common.notification;

/**
 * Describe:直播状态发送改变时通知
 */
public class FreeLivestatusObserver {

    public void refreshLiveData(){}

    public void refreshFreeLiveData(){}

}
