/*
 * A TextView touch handler that lets the stock link handling run first and passes an unconsumed
 * finger lift to the parent ViewGroup as a click. Otherwise it maps the touch point to a character
 * offset and looks for a ClickableSpan there. getInstance creates one shared instance on its first
 * call.
 */
package com.ellevo.julyonline.mvp.commentpage.common;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ClickableMovementMethod extends LinkMovementMethod {

    private static ClickableMovementMethod sInstance;

    public static ClickableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {

        boolean handled = super.onTouchEvent(widget, buffer, event);

        // An unconsumed lift returns the parent's performClick result here, so the span lookup
        // below only sees that case when the parent is not a ViewGroup.
        if (!handled && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parentView = widget.getParent();
            if (parentView instanceof ViewGroup) {
                return ((ViewGroup) parentView).performClick();
            }
        }
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Event coordinates are relative to the view. Removing total padding and adding scroll
            // turns them into layout coordinates before the line and offset lookup.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layouts = widget.getLayout();
            int line = layouts.getLineForVertical(y);
            int off = layouts.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // Returning true on a press over a span keeps the following lift coming here. Only the
            // first span found at the offset is clicked, and false is returned whenever no span
            // lies under the touch.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP && !handled) {
                    link[0].onClick(widget);
                }

                return true;
            }
        }
        return false;
    }
}
