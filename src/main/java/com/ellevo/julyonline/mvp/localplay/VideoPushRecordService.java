/*
 * Bound service whose onBind returns a Binder that hands back the service instance itself;
 * showToast and onDisConnect have empty bodies.
 */
package com.ellevo.julyonline.mvp.localplay;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class VideoPushRecordService extends Service {
    private VideoPushRecordBinder mBinder = new VideoPushRecordBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void showToast(String tst) {

    }
    class VideoPushRecordBinder extends Binder {
        /**
         * Lets a client in the same process that received mBinder call the service directly.
         */
        VideoPushRecordService getService () {
            return VideoPushRecordService.this;
        }
    }

    /**
     * websocket断开
     */
    public void onDisConnect() {

    }
}
