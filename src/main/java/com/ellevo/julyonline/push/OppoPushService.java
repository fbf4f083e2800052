/*
 * Hooks the push SDK's data-message callback, passing each SptDataMessage to the base PushService
 * first and then reading its content string.
 */
package com.ellevo.julyonline.push;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.SptDataMessage;

public class OppoPushService extends PushService {
    @Override
    public void processMessage(Context context, SptDataMessage message) {
        super.processMessage(context, message);
        String content =  message.getContent();
    }
}
