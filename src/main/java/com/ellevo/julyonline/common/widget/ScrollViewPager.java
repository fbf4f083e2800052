/*
 * A ViewPager whose paging can be switched off with setScroll(false), after which it never
 * intercepts touches from its children and swallows its own touch events without paging. It also
 * stops treating a nested ViewPager as scrollable when that child sits on its first page and the
 * drag points back, or on its last page and the drag points forward, so the outer pager takes over
 * the gesture.
 */
package com.ellevo.julyonline.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScrollViewPager extends ViewPager {
    private boolean isScroll = true;
    private Context context;


    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet atr) {
        super(context, atr);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Consuming the event while disabled keeps it from reaching parents and stops any
            // paging.
            return true;
        }
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        //嵌套的ViewPager在首页或末页向外滑动时不再滚动
        if (v != this && v instanceof ViewPager) {
            int curIndex = ((ViewPager) v).getCurrentItem();
            final int count = ((ViewPager) v).getAdapter().getCount() - 1;
            // Example: a nested pager with 5 pages has last index 4; on page 4 with dx < 0, or on
            // page 0 with dx > 0, this returns false and the outer pager pages instead.
            return !((curIndex == count && dx < 0) || (curIndex == 0 && dx > 0));
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }
}
