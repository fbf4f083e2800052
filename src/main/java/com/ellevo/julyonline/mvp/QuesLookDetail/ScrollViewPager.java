/*
 * A ViewPager whose swipe paging can be switched off with setScroll while its pages still receive
 * touches.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager {
    private boolean isScroll = true;//滑动控制标记

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is off, the pager never intercepts, which leaves touch events to the child
        // views.
        return isScroll ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When paging is off, returning true consumes the events that reach the pager, so they
        // neither turn the page nor pass on.
        return isScroll ? super.onTouchEvent(ev) : true;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
