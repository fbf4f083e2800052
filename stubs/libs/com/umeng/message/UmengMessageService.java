package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UMeng push SDK's message service (com.umeng.message), because no registry here
 * serves the SDK. A push arrives as this service started with an intent whose "body" extra holds
 * the message JSON (msg_id, body with title/text/custom, extra map); the service hands each one
 * to onMessage off the main thread.
 */
public abstract class UmengMessageService extends IntentService {
    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    public abstract void onMessage(Context context, Intent intent);
}
