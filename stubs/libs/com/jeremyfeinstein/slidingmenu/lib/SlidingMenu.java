/*
 * A swipe moves the content frame by translation, and on release it jumps straight to open or
 * closed, depending on whether more than half of the menu shows, where the library animates the
 * slide with a scroller and also weighs fling speed.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu), because no registry here serves it.
 * Attached to an activity it wraps the activity's content; a menu view lies behind it on the left
 * or right. Swiping the content sideways (when the touch mode allows it) slides it away to show
 * the menu, fading the menu in; swiping back or tapping the content closes the menu.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int touchSlop;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private int behindOffset;
    private float fadeDegree;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Any mode other than RIGHT is laid out and dragged as LEFT; the library's LEFT_RIGHT, with
     * menus on both sides, has no counterpart here.
     */
    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setBehindOffsetRes(int dimenRes) {
        behindOffset = getResources().getDimensionPixelSize(dimenRes);
        requestLayout();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /** Moves the activity's content into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored, so only the content view is moved, as with SLIDING_CONTENT,
        // whereas the library's SLIDING_WINDOW moves the whole window decor, title bar included.
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        if (content != null) {
            contentParent.removeView(content);
            above.addView(content);
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu);
        slideTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = (LayoutParams) behind.getLayoutParams();
        lp.width = Math.max(0, width - behindOffset);
        lp.gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int menuWidth() {
        return behind.getWidth();
    }

    private boolean isMenuShowing() {
        return above.getTranslationX() != 0;
    }

    /** Moves the content sideways; 0 closes the menu, the menu's width opens it. */
    private void slideTo(float distance) {
        float open = Math.max(0, Math.min(menuWidth(), distance));
        above.setTranslationX(mode == RIGHT ? -open : open);
        float fraction = menuWidth() == 0 ? 0 : open / menuWidth();
        behind.setAlpha(1 - fadeDegree * (1 - fraction));
        behind.setVisibility(open > 0 ? VISIBLE : INVISIBLE);
    }

    private float opened() {
        return Math.abs(above.getTranslationX());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isMenuShowing() && touchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = opened();
                dragging = false;
                // A touch on the content while the menu is open closes the menu.
                return isMenuShowing() && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    boolean opening = mode == RIGHT ? dx < 0 : dx > 0;
                    dragging = isMenuShowing() || opening;
                }
                return dragging;
            default:
                return false;
        }
    }

    private boolean isOnContent(float x) {
        return mode == RIGHT ? x < getWidth() - menuWidth() : x > menuWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    slideTo(startTranslation + (mode == RIGHT ? -dx : dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    slideTo(0);
                } else {
                    slideTo(opened() > menuWidth() / 2f ? menuWidth() : 0);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
