package com.ellevo.julyonline.mvp.fenxiao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when it is scrolled to the bottom, for paging. A screen turns
 * the trigger off (setCanNet(false)) while a page loads and back on when the load ends.
 */
public class LoadMoreScrollView extends ScrollView {
    private OnScrollToBottomListener onScrollToBottomListener;
    private boolean canNet = true;

    public LoadMoreScrollView(Context context) {
        super(context);
    }

    public LoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }

    public void setCanNet(boolean canNet) {
        this.canNet = canNet;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(getChildCount() - 1);
        if (child != null && canNet && onScrollToBottomListener != null
                && t > oldt && child.getBottom() - (getHeight() + t) <= 0) {
            onScrollToBottomListener.onScrollBottom();
        }
    }

    public interface OnScrollToBottomListener {
        void onScrollBottom();
    }
}
