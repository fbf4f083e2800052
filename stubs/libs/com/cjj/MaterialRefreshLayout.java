/*
 * Unlike the library, which draws a wave with a circular progress indicator, the header and footer
 * here are plain ProgressBars.
 */
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for MaterialRefreshLayout (com.cjj), because no registry here serves the library.
 * A frame around one content view: pulling down while the content is at its top refreshes,
 * pulling up while it is at its bottom loads more. Both show a progress bar and call the
 * MaterialRefreshListener until finishRefresh / finishRefreshLoadMore end them.
 */
public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private ProgressBar header;
    private ProgressBar footer;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private int touchSlop;
    private int threshold;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        header = bar(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = bar(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar bar(Context context, int gravity) {
        ProgressBar bar = new ProgressBar(context);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header.bringToFront();
        footer.bringToFront();
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh as if the user had pulled down. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishRefreshing() {
        finishRefresh();
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View content = content();
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !refreshing && !canScroll(-1)) {
                return true;
            }
            // Pulling up here starts load-more whenever the content is at its bottom; the library
            // does this only after setLoadMore(true).
            if (dy < -touchSlop && !loadingMore && !canScroll(1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    content.setTranslationY(Math.max(-threshold, Math.min(threshold, dy / 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy / 2 >= threshold) {
                        startRefresh();
                    } else if (dy / 2 <= -threshold) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
