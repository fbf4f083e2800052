/*
 * A RecyclerView that, once isDispatch(true) is called, searches its ancestors on every touch
 * event for the nearest ViewPager. It asks that ViewPager not to intercept, so drags stay with
 * this list instead of turning pages. Without the flag it dispatches as a plain RecyclerView.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * desc   : 触碰监听
 */

public class BannerRecyclerView extends RecyclerView {
    /**
     * Off by default, so the list behaves as a normal RecyclerView until a caller enables it.
     */
    private boolean isDispatch = false;

    public BannerRecyclerView(Context context) {
        super(context);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void isDispatch(boolean isDispatch) {
        this.isDispatch = isDispatch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isDispatch) {
            // walk up to the enclosing ViewPager and keep it from stealing the touch
            ViewParent viewParent = this;
            // Stops at the first ViewPager ancestor, or at null once the top of the hierarchy is
            // passed without finding one.
            while (true) {
                viewParent = viewParent.getParent();
                if (viewParent == null || viewParent instanceof ViewPager) {
                    break;
                }
            }
            if (viewParent != null) {
                // Sent on every event because a ViewGroup clears this request at the start of each
                // new gesture.
                viewParent.requestDisallowInterceptTouchEvent(true);
            }
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

}
