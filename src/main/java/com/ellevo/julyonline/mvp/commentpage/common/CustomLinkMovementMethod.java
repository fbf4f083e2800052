/*
 * A LinkMovementMethod that keeps the stock link handling, but passes a finger lift it did not
 * consume to the parent ViewGroup as a click. CommentView and CommentView3 install its single
 * instance, which getInstance creates on first use.
 */
package com.ellevo.julyonline.mvp.commentpage.common;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static CustomLinkMovementMethod sInstance;

    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean status = super.onTouchEvent(widget, buffer, event);
        // The parent's performClick result replaces the false status; a parent that is not a
        // ViewGroup leaves it false.
        if (!status && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parentView = widget.getParent();
            if (parentView instanceof ViewGroup) {
                return ((ViewGroup) parentView).performClick();
            }
        }
        return status;
    }
}
