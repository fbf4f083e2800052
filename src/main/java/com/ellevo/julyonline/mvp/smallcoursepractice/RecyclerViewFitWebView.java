/*
 * Lets a WebView keep drags for itself unless they are mostly vertical. Each intercepted touch
 * event asks the grandparent view not to intercept. A move event compares its position with the
 * previous event's position. When the vertical change is more than 1.73 times the horizontal
 * change, the request is withdrawn so the grandparent can take the gesture.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class RecyclerViewFitWebView extends WebView {

    public RecyclerViewFitWebView(Context context) {
        super(context);
    }

    public RecyclerViewFitWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * newX/newY hold the latest event position and oldX/oldY the one before. They are set on
     * ACTION_DOWN and shifted on each ACTION_MOVE.
     */
    public float oldX;
    public float oldY ;
    public float newX;
    public float newY;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    //控件有自己的滑动方式，不再触发recyclerView的滑动，滑动冲突
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Sent on every event, ACTION_DOWN included, so a withdrawal on one move is undone by the
        // next event.
        getParent().getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            /**
             * 按下
             */
            case MotionEvent.ACTION_DOWN:
                //获取一个点的触摸位置
                newX = event.getX();
                newY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                oldX = newX;
                oldY = newY;
                newX = event.getX();
                newY = event.getY();
                // Example: a move of dx 10 and dy 20 gives 17.3 < 20, so the grandparent may
                // intercept; dx 15 and dy 20 gives 25.95, so the WebView keeps the drag.
                if (1.73 * Math.abs(oldX-newX)<Math.abs(oldY-newY)) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
