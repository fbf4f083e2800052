/*
 * Shows an invite message with a countdown in the form HH:MM:SS, refreshed once per second.
 * setCountText posts the starting number of seconds to a private Handler. Each handled message
 * renders its value and, while that value is above zero, reposts itself with one less after a
 * one-second delay. dispose removes every pending message, which ends the chain.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 倒计时
 */
public class InviteCountTextView extends AppCompatTextView {


    private MyHandler myHandler;
    private CourseDetailV33Activity activity;

    public InviteCountTextView(Context context) {
        super(context);
        // The no-argument Handler binds to the looper of the thread that constructs the view, so
        // updates run there; the cast below throws ClassCastException unless the context is a
        // CourseDetailV33Activity.
        myHandler = new MyHandler(activity, this);
        activity = (CourseDetailV33Activity) context;
    }

    public InviteCountTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        myHandler = new MyHandler(activity, this);
        activity = (CourseDetailV33Activity) context;
    }

    /**
     * Values of zero or below are ignored, so no text is set and no countdown starts.
     */
    public void setCountText(int countText) {
        if (countText <= 0) {
            return;
        }
        Message message = new Message();
        message.arg1 = countText;
        myHandler.sendMessage(message);
    }

    public void dispose(){
        if(myHandler!=null){
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<CourseDetailV33Activity> mActivity;
        private TextView textView;
        public MyHandler(CourseDetailV33Activity activity, TextView textView) {
            mActivity = new WeakReference<>(activity);
            this.textView = textView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                getTime(msg.arg1);
            }
        }

        /**
         * Splits the seconds into hours, minutes and seconds: for example, 3725 gives 1, 2 and 5
         * and renders as 01:02:05. Parts under ten get a leading zero, and hours above 99 print
         * all their digits.
         */
        private void getTime(int countText) {
            int h = countText / 3600;
            int m = countText % 3600 / 60;
            int s = countText % 3600 % 60;
            String hh = "00";
            String mm = "00";
            String ss = "00";
            if (h > 9) {
                hh = "" + h;
            } else {
                hh = "0" + h;
            }

            if (m > 9) {
                mm = "" + m;
            } else {
                mm = "0" + m;
            }

            if (s > 9) {
                ss = "" + s;
            } else {
                ss = "0" + s;
            }

            textView.setText("邀请好友参团 " + hh + ":" + mm + ":" + ss + "后结束");
            // Zero is still rendered as 00:00:00 before the chain stops, so the final frame shows
            // an ended timer.
            if (countText <= 0) {
                if (this != null) {
                    this.removeCallbacksAndMessages(null);
                }
                return;
            }
            Message message = new Message();
            message.arg1 = countText - 1;
            sendMessageDelayed(message, 1000);
        }
    }
}
