package com.ellevo.julyonline.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Counts down to a red packet's end time. Message what=993 with obj = end time (Unix seconds)
 * starts it; every second the text view shows the time left as HH:mm:ss, until it reaches zero or
 * the activity finishes.
 */
public class PacketTimeDownHandler extends Handler {
    public static final int WHAT_TIME_DOWN = 993;

    private final WeakReference<Activity> activity;
    private TextView downTextView;

    public PacketTimeDownHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    public void setDownTextView(TextView downTextView) {
        this.downTextView = downTextView;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity act = activity.get();
        if (msg.what != WHAT_TIME_DOWN || act == null || act.isFinishing() || downTextView == null) {
            return;
        }
        long endTime = ((Number) msg.obj).longValue();
        long left = Math.max(0, endTime - System.currentTimeMillis() / 1000);
        downTextView.setText(String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
        if (left > 0) {
            Message next = obtainMessage(WHAT_TIME_DOWN, msg.obj);
            sendMessageDelayed(next, 1000);
        }
    }
}
