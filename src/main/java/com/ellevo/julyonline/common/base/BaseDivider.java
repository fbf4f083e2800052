/*
 * Draws its grey line through the background color and measures itself to a fixed height, whatever
 * height the layout asks for.
 */
package com.ellevo.julyonline.common.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin grey horizontal divider line, 1dp high.
 */
public class BaseDivider extends View {
    public BaseDivider(Context context) {
        this(context, null);
    }

    public BaseDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is one dp in pixels, rounded and at least 1. For example, density 2.75 gives
        // 3 px, and a density of 0.4 would round to 0 and is raised to 1. The width follows the
        // parent's spec.
        int height = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
