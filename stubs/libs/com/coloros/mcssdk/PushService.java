package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.mode.SptDataMessage;

/**
 * Stand-in for the OPPO push SDK's service (com.coloros.mcssdk), because no registry here serves
 * the SDK. A message arrives as this service started with a "content" extra and is handed to
 * processMessage.
 */
public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String content = intent == null ? null : intent.getStringExtra("content");
        if (content != null) {
            processMessage(this, new SptDataMessage(content));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, SptDataMessage message) {
    }
}
