/*
 * Swipe-to-refresh layout whose spinner cycles through red, green, blue, yellow and magenta. Both
 * constructors set this, so code-built and XML-inflated instances look alike.
 */
package com.ellevo.julyonline.common.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 自定义下拉刷新加载
 */
public class BaseSwipeRefreshLayout extends SwipeRefreshLayout
{
    public BaseSwipeRefreshLayout(Context context)
    {
        super(context);
        setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA);

    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA);

    }

    /**
     * Only delegates to the standard measurement.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
