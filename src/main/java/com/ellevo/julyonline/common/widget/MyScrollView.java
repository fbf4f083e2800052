/*
 * Vertical scroll view that doubles as a swipe-to-close gesture: a touch-down records the finger's
 * x position in startX, and a later move more than 400 pixels to its right finishes the host
 * activity and consumes that event.
 */
package com.ellevo.julyonline.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    int startX = 0;
    private Context context;


    public MyScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public MyScrollView(Context context, AttributeSet atr) {
        super(context, atr);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                startX = (int) ev.getX();
                Log.e("按下",startX+"");
                break;
            case MotionEvent.ACTION_MOVE:

                // Only rightward drags count, and the cast needs the constructor's context to be
                // an Activity; every other event falls through to normal scrolling.
                if (ev.getX() - startX > 400) {
                    ((Activity) context).finish();
                    Log.e("move",ev.getX()+"");
                    return true;
                }

        }

        return super.onTouchEvent(ev);
    }
}
